package com.solnorix.phantom.plugin.storecollect.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of nearby stores returned by the nearby-page request, with the entries in
 * datas.
 */
public class HcbStoreListResponse implements Serializable{

    public int pn;
    public int ps;
    public int tc;
    public List<HcbNetWorkSimple> datas;
}
