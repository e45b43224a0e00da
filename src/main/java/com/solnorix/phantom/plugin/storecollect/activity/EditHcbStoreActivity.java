/*
 * Lets a user fill in a store form (name, picked address, manager, up to three contacts, city and
 * an organization) by launching pickers and folding their results back in onActivityResult.
 * Request codes tie each picker to its handler: 20 is the address route, 21 the manager search, 22
 * the contact search and 23 the region picker. The organization is chosen in a tree dialog whose
 * callbacks fetch one level at a time through OrganizationListRequest. Each fetched list is linked
 * to its parent so the dialog can step back up. The location, manager, regionId and organizationId
 * fields are kept for subclasses, and submit runs only after isInputValid passes.
 */
package com.solnorix.phantom.plugin.storecollect.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solnorix.admin.commons.adapter.BaseListAdapter;
import com.solnorix.admin.commons.result.CallbackResult;
import com.solnorix.admin.commons.result.ResultListener;
import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.admin.commons.text.StringConcat;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfo;
import com.solnorix.phantom.plugin.storecollect.bean.EmployeeInfoSimple;
import com.solnorix.phantom.plugin.storecollect.bean.HcbOrganization;
import com.solnorix.phantom.plugin.storecollect.bean.Region;
import com.solnorix.phantom.plugin.storecollect.bean.WLLocation;
import com.solnorix.phantom.plugin.storecollect.request.OrganizationListRequest;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;
import com.solnorix.plugin.admin.commons.bean.PageResult;
import com.solnorix.plugin.admin.commons.fragment2.SelectDialogFragment;
import com.solnorix.plugin.admin.commons.callback.SelectCallback;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.region.util.RegionHelper;
import com.solnorix.plugincommons.widget.WrapHeightGridView;
import com.solnorix.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditHcbStoreActivity extends BaseAdminPluginActivity {

    /**
     * Holds the picked contacts. The cap of three is enforced by the contact row's click handler
     * and shown by updateContactVisibility, not by the adapter itself.
     */
    protected SelectedContactAdapter contactAdapter;

    EditText nameEdit;
    TextView addressText;
    LinearLayout addressLayout;
    TextView managerText;
    LinearLayout managerLayout;
    TextView contactText;
    LinearLayout contactLayout;
    Button submitButton;
    LinearLayout cityLayout;
    LinearLayout organizationLayout;
    TextView cityText;
    TextView organizationText;
    WrapHeightGridView contactGrid;

    /**
     * Picker results kept for saving: location comes from code 20, manager and managerUserId from
     * 21, regionId from 23, and organizationId from the organization dialog.
     */
    protected WLLocation location;
    protected EmployeeInfo manager;
    protected long managerUserId;
    protected long regionId;
    /**
     * Starting value, used until setOrganization or a subclass overwrites it. isInputValid checks
     * the organization label, not this field.
     */
    protected long organizationId = 1417;
    private Region region;
    private HcbOrganization organization;

    @Override
    protected int getTitleResId() {
        // Returns no title resource; UpdateHcbStoreActivity overrides this with its own title.
        return 0;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.edit_hcb_store;
    }

    @Override
    protected void initViews() {
        super.initViews();
        nameEdit = (EditText) findViewById(R.id.et_store_name);
        addressText = (TextView) findViewById(R.id.tv_store_address);
        addressLayout = (LinearLayout) findViewById(R.id.ll_store_address);
        managerText = (TextView) findViewById(R.id.tv_store_manager);
        managerLayout = (LinearLayout) findViewById(R.id.ll_store_manager);
        contactText = (TextView) findViewById(R.id.tv_store_contact);
        contactLayout = (LinearLayout) findViewById(R.id.ll_store_contact);
        cityLayout = (LinearLayout) findViewById(R.id.ll_location_city);
        cityText = (TextView) findViewById(R.id.tv_location_city);
        organizationLayout = (LinearLayout) findViewById(R.id.ll_organization);
        organizationText = (TextView) findViewById(R.id.tv_organization);
        contactGrid = (WrapHeightGridView) findViewById(R.id.gridview_contact);
        submitButton = (Button) findViewById(R.id.btn_submit);

        // Backed by an ArrayList because addContact appends to the adapter's list in place.
        contactAdapter = new SelectedContactAdapter(this, new ArrayList<EmployeeInfoSimple>());
        contactGrid.setAdapter(contactAdapter);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        submitButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // isInputValid shows its own toast when a field is missing, so a false result
                // needs no further handling here.
                if (isInputValid()) {
                    submit();
                }
            }
        });

        addressLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HostServiceClient hostServiceClient = HostServiceClient.getInstance();
                // The host router opens the address collector, and its JSON result comes back
                // under request code 20.
                hostServiceClient.openRouterForResult(EditHcbStoreActivity.this,
                        "wlqq://activity/address_collection", 20);
            }
        });
        managerLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                Intent intent = new Intent(EditHcbStoreActivity.this, SearchAllEmployeeActivity.class);
                // The search screen returns the chosen employee under the "data" extra, and code
                // 21 marks that employee as the manager.
                startActivityForResult(intent, 21);
            }
        });
        contactLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Blocks a fourth contact: with 3 already in the adapter, only a toast is shown.
                if (contactAdapter.getCount() >= 3) {
                    showToast(R.string.max_contact);
                } else {
                    Intent intent = new Intent(EditHcbStoreActivity.this, SearchAllEmployeeActivity.class);
                    // Same search screen as for the manager; request code 22 tells the two results
                    // apart.
                    startActivityForResult(intent, 22);
                }
            }
        });
        cityLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                HostServiceClient hostServiceClient = HostServiceClient.getInstance();
                // The region picker's result arrives as JSON under the "data" extra with code 23.
                hostServiceClient.selectRegion(EditHcbStoreActivity.this, false, false, false, 23);
            }
        });
        organizationLayout.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                showOrganizationPicker();
            }
        });
    }

    private void showOrganizationPicker() {
        // The dialog navigates through this callback: loadItems fills the first level, select
        // drills into an item, loadParent returns to the level that holds the item, and confirm
        // fixes the choice.
        SelectDialogFragment<HcbOrganization> selectDialog = new SelectDialogFragment<HcbOrganization>(
                3,
                new SelectCallback<HcbOrganization>() {
                    @Override
                    public void confirm(HcbOrganization item) {
                        onOrganizationSelected(item);
                    }

                    @Override
                    public void loadParent(HcbOrganization item,
                                       ResultListener<PageResult<HcbOrganization>> callback) {
                        showSiblings(item, callback);
                    }

                    @Override
                    public void select(HcbOrganization item,
                                       ResultListener<PageResult<HcbOrganization>> callback) {
                        loadChildren(item, callback);
                    }

                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void loadItems(ResultListener<PageResult<HcbOrganization>> callback) {
                        // A new, empty organization serves as the root. Its id becomes the parent
                        // id of the request, and the fetched top level is hung under it.
                        loadChildOrganizations(new HcbOrganization(), callback);
                    }

                    public void loadChildren(final HcbOrganization organization,
                                             final ResultListener<PageResult<HcbOrganization>> callback) {
                        loadChildOrganizations(organization, callback);
                    }

                    public void onOrganizationSelected(final HcbOrganization organization) {
                        setOrganization(organization);
                    }

                    public void showSiblings(final HcbOrganization organization,
                                             final ResultListener<PageResult<HcbOrganization>> callback) {
                        // Relies on showOrganizations having set parent and childList when this
                        // level was fetched. The siblings are therefore redrawn from memory
                        // without a new request.
                        showOrganizations(organization.parent, organization.parent.childList, callback);
                    }
                }
        );

        selectDialog.show(getSupportFragmentManager(), getFragmentTag());
    }

    private void loadChildOrganizations(final HcbOrganization organization,
                                        final ResultListener<PageResult<HcbOrganization>> callback) {
        // A null parent asks for the top level with id 0.
        long organizationId = organization == null ? 0 : organization.id;
        HashMap<String, Object> params = new OrganizationListRequest.OrganizationParams()
                .buildParams(organizationId);

        // onSuccess forwards to handleOrganizations, which first runs the base onSuccess and then
        // builds the next level or ends the drill-down.
        new OrganizationListRequest(this, params) {
            @Override
            public void onSuccess(List<HcbOrganization> result) {
                handleOrganizations(result);
            }

            public void handleOrganizations(List<HcbOrganization> organizations) {
                super.onSuccess(organizations);
                // an organization without children is taken as the selection
                if (CollectionUtils.isEmpty(organizations)) {
                    setOrganization(organization);
                    // Answers the callback with false and no page instead of a new level.
                    callback.onResult(new CallbackResult<>(false, null));
                    return;
                }
                showOrganizations(organization, organizations, callback);
            }
        }.execute();
    }

    /**
     * Stores the choice and mirrors its id and name into organizationId and into the label that
     * isInputValid checks. It expects a non-null organization.
     */
    public void setOrganization(HcbOrganization organization) {
        this.organization = organization;
        organizationId = this.organization.id;
        organizationText.setText(this.organization.getName());
    }

    private void showOrganizations(final HcbOrganization organization,
                                   final List<HcbOrganization> organizations,
                                   final ResultListener<PageResult<HcbOrganization>> callback) {
        final PageResult<HcbOrganization> result = new PageResult<>();
        result.items = organizations;
        // Links both ways, parent to list and each child to its parent; showSiblings later follows
        // these links to go back up.
        organization.childList = result.items;
        for (HcbOrganization org : result.items) {
            org.parent = organization;
        }
        // A parent with id above 0 is a real node. For example, id 12 gives a parent link, a title
        // naming it and a confirmable page. An id of 0 gives the top-level prompt, no parent and
        // no confirm.
        result.parent = organization.id > 0 ? organization : null;
        result.title = organization.id <= 0 ? getString(R.string.promt_select_org) :
                getString(R.string.format_selected_org,
                        organization.getName());
        result.confirmable = (organization.id > 0);
        callback.onResult(new CallbackResult<>(true, result));
    }

    /**
     * Checks fields in a fixed order and toasts only the first one missing. For example, with name
     * and address filled but no manager, the manager toast shows and later fields are not checked.
     * Address, manager, city and organization are judged by their labels, which are set only from
     * picker results or prefilled data.
     */
    protected boolean isInputValid() {
        boolean result = false;
        if (TextUtils.isEmpty(nameEdit.getText())) {
            showToast(R.string.toast_hcb_store_name);
        } else if (TextUtils.isEmpty(addressText.getText())) {
            showToast(R.string.toast_hcb_store_address);
        } else if (TextUtils.isEmpty(managerText.getText())) {
            showToast(R.string.toast_hcb_store_manager);
        } else if (TextUtils.isEmpty(cityText.getText())) {
            showToast(R.string.toast_hcb_store_city);
        } else if (TextUtils.isEmpty(organizationText.getText())) {
            showToast(R.string.toast_hcb_store_organization);
        } else if (contactAdapter.isEmpty()) {
            showToast(R.string.toast_hcb_store_contact);
        } else {
            result = true;
        }
        return result;
    }

    protected void submit() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker leaves every field as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 23:
                    String city = data.getStringExtra("data");
                    // regionId and the full place name both come from the parsed region's id.
                    region = JsonHelper.getInstance().fromJson(city, Region.class);
                    regionId = region.getId();
                    cityText.setText(RegionHelper.getFullPlaceName(region.getId()));
                    break;
                case 20:
                    String json = data.getStringExtra("jsonData");
                    location = JsonHelper.getInstance().fromJson(json, WLLocation.class);
                    // The label changes only when parsing produced a location.
                    if (location != null) {
                        addressText.setText(location.address);
                    }

                    break;
                case 21:
                    // Replaces any earlier manager; updateManagerText rebuilds the label from name
                    // and work number.
                    manager = (EmployeeInfo) data.getSerializableExtra("data");
                    managerUserId = manager.userId;

                    updateManagerText();
                    break;
                case 22:
                    EmployeeInfo employeeInfo = (EmployeeInfo) data.getSerializableExtra("data");
                    // Only mobile, user id, name and work number are copied into the lighter
                    // contact type that the adapter and getContactIds use.
                    EmployeeInfoSimple simple = new EmployeeInfoSimple();
                    simple.mobile = employeeInfo.mobile;
                    simple.userId = employeeInfo.userId;
                    simple.name = employeeInfo.name;
                    simple.workNo = employeeInfo.workNo;
                    // There is no duplicate check, so picking the same employee twice adds two
                    // entries.
                    contactAdapter.addContact(simple);

                    updateContactVisibility();
                    break;
                default:
                    break;
            }
        }
    }

    protected void updateContactVisibility() {
        // Hides the add-contact label once 3 contacts are held and shows it again below that,
        // matching the click handler's cap.
        contactText.setVisibility(contactAdapter.getCount() < 3 ? View.VISIBLE : View.GONE);
    }

    /**
     * Joins the contacts' user ids with commas for the save request.
     */
    protected String getContactIds() {
        List<EmployeeInfoSimple> contactList = contactAdapter.getItems();
        StringBuffer stringBuffer = new StringBuffer();
        for (EmployeeInfoSimple contact : contactList) {
            stringBuffer.append(contact.userId);
            stringBuffer.append(',');
        }
        // Drops the trailing comma: ids 7 and 9 build "7,9," and return "7,9". With no contacts
        // the buffer is empty and "" comes back.
        return stringBuffer.length() > 1 ? stringBuffer.substring(0, stringBuffer.length() - 1) : "";
    }

    protected void updateManagerText() {
        // Shows the manager as name followed by the work number in brackets, e.g. "Name(W01)".
        managerText.setText(StringConcat.concat(manager.name, "(", manager.workNo, ")"));
    }

    /**
     * Declared as an inner class so delete clicks can call the activity's updateContactVisibility.
     */
    class SelectedContactAdapter extends BaseListAdapter<EmployeeInfoSimple> {

        public SelectedContactAdapter(Context context, List<EmployeeInfoSimple> items) {
            super(context, R.layout.contact_add_item, items);
        }

        @Override
        public View bindView(final int position, View convertView, ViewHolder holder) {

            TextView employeeTextView = (TextView) holder.findView(R.id.tv_employee_info);
            ImageView deleteImageView = (ImageView) holder.findView(R.id.img_delete);
            EmployeeInfoSimple simple = items.get(position);
            employeeTextView.setText(StringConcat.concat(simple.name, "(", simple.workNo, ")"));

            // Each delete refreshes the add-contact label, so the label reappears once the count
            // drops below 3.
            deleteImageView.setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    removeItem(position);
                    updateContactVisibility();
                }
            });

            return convertView;
        }

        public void addContact(EmployeeInfoSimple employee) {
            // Appends without a limit; the three-contact cap lives in the row's click handler.
            items.add(employee);
            notifyDataSetChanged();
        }
    }
}
