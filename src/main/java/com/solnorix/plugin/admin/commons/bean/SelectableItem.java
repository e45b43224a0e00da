/*
 * An item that a SelectAdapter can show: its label and whether it is marked.
 */
package com.solnorix.plugin.admin.commons.bean;

public interface SelectableItem {
    String getName();

    boolean isSelect();
}
