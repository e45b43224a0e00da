/*
 * Serializable organization tree node that can be shown in a selectable list through its name.
 */
package com.solnorix.phantom.plugin.storecollect.bean;

import com.solnorix.plugin.admin.commons.bean.SelectableItem;

import java.io.Serializable;
import java.util.List;

public class HcbOrganization implements SelectableItem, Serializable{
    public long id;
    public long parentId;
    public String name;
    public int typeId;
    public int level;
    /**
     * Child nodes and the parent link let callers walk the tree down and up; both stay null unless
     * someone fills them.
     */
    public List<HcbOrganization> childList;
    public HcbOrganization parent;
    public String address;

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isSelect() {
        // Always reports not selected, whatever the list shows.
        return false;
    }
}
