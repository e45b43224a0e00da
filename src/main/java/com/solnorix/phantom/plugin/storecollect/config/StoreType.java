/*
 * Holds four HostProvider.HostType constants, each created once from a fixed label, so callers
 * share the same instances.
 */
package com.solnorix.phantom.plugin.storecollect.config;

import com.solnorix.plugincommons.host.HostProvider;

public class StoreType {
    public static final HostProvider.HostType tbaseType = new HostProvider.HostType("TBASE");
  public static final HostProvider.HostType oaType = new HostProvider.HostType("OA");
  public static final HostProvider.HostType ucType = new HostProvider.HostType("UC");
  public static final HostProvider.HostType loanType = new HostProvider.HostType("LOAN");
}
