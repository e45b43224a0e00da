package com.solnorix.host;

/**
 * Stand-in for the host API's HostService types: the callback through which the host answers later,
 * and the reply status codes.
 */
public interface HostService {

    interface Callback {
        void onData(String data);
    }

    enum Response {
        OK(0);

        public final int status;

        Response(int status) {
            this.status = status;
        }
    }
}
