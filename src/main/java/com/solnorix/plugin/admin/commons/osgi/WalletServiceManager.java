/*
 * Opens the wallet plugin's payment screen from a plugin activity. startPayment fetches the
 * session from the host through HostServiceClient.callHostService and validates the reply. It then
 * packs session ids, order fields, a fixed payment scene and optional per-product prices into a
 * Bundle. goToWallet installs the wallet plugin asynchronously and, on success, starts its bridge
 * activity for a result. Problems before the install request are thrown to the caller; later ones
 * are only shown as a toast or logged.
 */
package com.solnorix.plugin.admin.commons.osgi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import com.solnorix.host.HostService;
import com.solnorix.host.client.plugin.PluginManager;
import com.solnorix.json.JsonHelper;
import com.solnorix.plugincommons.auth.ResultSessionModel;
import com.solnorix.utils.LogUtils;

import java.net.URLDecoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public enum WalletServiceManager {
    /**
     * The single enum constant makes this one process-wide instance.
     */
    INSTANCE;

    private static final String SOURCE = "200005449998";
    private static final int USE_SCENE = 10;
    /**
     * startPayment always sends supportCreditPay as this value, which is false.
     */
    private static final boolean SUPPORT_CREDIT_PAY = false;

    private static final String KEY_PAYEE = "payee";
    private static final String KEY_HOST_SID = "sid";
    private static final String KEY_HOST_ST = "st";
    private static final String KEY_VOUCHERID = "voucherId";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_MONEY = "money";
    private static final String KEY_EXTRAS = "extras";
    private static final String KEY_SUPPORT_CREDIT_PAY = "supportCreditPay";

    private static final String EXTRAS_KEY_PAYMENT_SCENE = "paymentScene";
    private static final String EXTRAS_KEY_COUPON_JSON = "couponJson";
    private static final String EXTRAS_KEY_PRODUCT_PRICE_JSON = "productPriceJson";

    /**
     * Start modes sent under EXTRA_START_MODE; startPayment uses START_PAYMENT.
     */
    private static final String START_WALLET_MAIN = "START_WALLET_MAIN";
    private static final String START_PAYMENT = "START_PAYMENT";
    private static final String START_PAYMENT_HISTORY = "START_PAYMENT_HISTORY";

    public static final String TAG = WalletServiceManager.class.getSimpleName();

    private static final String WALLET_PACKAGE_NAME = "com.solnorix.phantom.plugin.wallet";

    /**
     * 插件中转Activity的class name
     */
    public static final String PLUGIN_BRIDGE_ACTIVITY_CLASS_NAME = "com.solnorix.plugin.wallet.PluginBridgeActivity";

    //wallet与外部页面传递的requestCode
    private static final String EXTRA_START_MODE = "start_mode";
    private static final String EXTRA_TK = "tk";
    private static final String EXTRA_PARAM = "param";
    public static final String EXTRA_ORIGIN_REQUEST_CODE = "origin_request_code";
    public static final String BUSINESS_TYPE = "businessType";
    /**
     * goToWallet starts the bridge activity with this code, so the result comes back to
     * sourceActivity under 10000.
     */
    public static final int PLUGIN_BRIDGE_ACTIVITY_REQUEST_CODE = 10000;
    public static final int PAYMENT_REQUEST_CODE = 1001;

    /**
     * 直接进入支付界面
     *
     * @param sourceActivity 作为原来的activity
     */
    public void startPayment(Activity sourceActivity, String voucherId, String money, String payee,
                             List<Pair<Long, Double>> productPrices, String source, String businessType
    ) throws Exception {
        boolean supportCreditPay = SUPPORT_CREDIT_PAY;

        //获取session和st
        final String sessionInfo = HostServiceClient.getInstance().callHostService(
                "UserService", 1, "");
        // A non-JSON reply makes this constructor throw JSONException. The status -1 fallback
        // reply parses, fails the check below, and is thrown with msg "RemoteException".
        final JSONObject sessionJson = new JSONObject(sessionInfo);
        int status = sessionJson.getInt("status");
        if (status != HostService.Response.OK.status) {
            throw new Exception(sessionJson.getString("msg"));
        }

        // getString throws if data is missing, and the empty check rejects "". Either way no
        // Bundle is built without session data.
        String data = sessionJson.getString("data");
        if (TextUtils.isEmpty(data)) {
            throw new Exception("data is empty");
        }

        ResultSessionModel sessionModel = JsonHelper.getInstance().fromJson(data, ResultSessionModel.class);
        if (sessionModel == null) {
            throw new Exception("convert to session object error");
        }

        Bundle paramBundle = new Bundle();
        // The session id is stored as a long, and st, voucherId, money and the other fields as
        // strings.
        paramBundle.putLong(KEY_HOST_SID, sessionModel.getSid());
        paramBundle.putString(KEY_HOST_ST, sessionModel.getSt());
        paramBundle.putString(KEY_VOUCHERID, voucherId);
        paramBundle.putString(KEY_MONEY, money);
        paramBundle.putString(BUSINESS_TYPE, businessType);
        // A null or empty payee is replaced by "1_1".
        paramBundle.putString(KEY_PAYEE, TextUtils.isEmpty(payee) ? "1_1" : payee);
        paramBundle.putString(KEY_SOURCE, source);
        paramBundle.putBoolean(KEY_SUPPORT_CREDIT_PAY, supportCreditPay);

        Bundle extraBundle = new Bundle();
        // The payment scene is always 10, whether or not prices follow.
        extraBundle.putInt(EXTRAS_KEY_PAYMENT_SCENE, USE_SCENE);

        // Prices are added only for a non-empty list. For example, [(7, 12.5)] becomes the JSON
        // string [{"pid":7,"fee":12.5}] under productPriceJson.
        if (productPrices != null && !productPrices.isEmpty()) {
            JSONArray productPriceArray = new JSONArray();

            for (Pair<Long, Double> pair : productPrices) {
                JSONObject json = new JSONObject();
                json.put("pid", pair.first);
                json.put("fee", pair.second);

                productPriceArray.put(json);
            }

            extraBundle.putString(EXTRAS_KEY_PRODUCT_PRICE_JSON, productPriceArray.toString());
        }

        paramBundle.putBundle(KEY_EXTRAS, extraBundle);
        // tk from the session is not in paramBundle; it travels as its own intent extra.
        goToWallet(sourceActivity, sessionModel.getTk(), START_PAYMENT, paramBundle);
    }

    /**
     * tk is checked only after the install succeeds. An empty tk still triggers the install and
     * then just shows a toast.
     */
    private void goToWallet(final Activity sourceActivity, final String tk, final String mode, final Bundle param) {

        PluginManager.installAsync(WALLET_PACKAGE_NAME, new PluginManager.InstallCallback() {
            @Override
            public void onSuccess() {
                if (!TextUtils.isEmpty(tk)) {
                    Intent intent = new Intent();
                    intent.setClassName(WALLET_PACKAGE_NAME, PLUGIN_BRIDGE_ACTIVITY_CLASS_NAME);
                    try {
                        // tk is URL-decoded as UTF-8 before sending; for example, "a%2Bb" becomes
                        // "a+b". A decode or launch error is caught and shown as a toast.
                        intent.putExtra(EXTRA_TK, URLDecoder.decode(tk, "utf-8"));
                        intent.putExtra(EXTRA_START_MODE, mode);
                        intent.putExtra(EXTRA_PARAM, param);

                        sourceActivity.startActivityForResult(intent, PLUGIN_BRIDGE_ACTIVITY_REQUEST_CODE);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(sourceActivity, "Error: " + e.toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // No activity is started, so sourceActivity receives no result for this
                    // attempt.
                    Toast.makeText(sourceActivity, "Error: tk is empty", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String packageName, int errType, String errMsg) {
                // An install failure is only logged; neither the caller nor the user is told.
                LogUtils.logWarning(TAG, "installWalletPlugin failure: " + errType + ", " + errMsg);
            }
        });
    }

}
