/*
 * The fragment lifecycle splits the work: onContentInflated caches the form views and reads
 * consignor_info and policy_id from the arguments, onLazyLoaded attaches the click handlers, and
 * initData loads an existing policy into the form. policyId, uid, territoryId and savedPolicy are
 * shared between the loader, the region picker result and next. readForm takes a PolicyBean
 * snapshot of the form; next sends that snapshot, and onSaved keeps it as the baseline for the
 * next comparison. The hosting activity must be a PolicyCollectActivity, since onSaved casts to
 * it.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.json.JsonHelper;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.PolicyCollectActivity;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyBean;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.AddInsuranceInfoRequest;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.EditInsuranceInfoRequest;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.GetInsuranceInfoRequest;
import com.solnorix.phantom.plugin.storecollect.activity.policy.util.DecimalInputFilter;
import com.solnorix.phantom.plugin.storecollect.activity.policy.util.PolicyChangeChecker;
import com.solnorix.phantom.plugin.storecollect.bean.Region;
import com.solnorix.plugin.admin.commons.fragment2.BaseLazyFragment;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.region.util.RegionHelper;
import com.solnorix.ui.toast.Toaster;
import com.solnorix.utils.date.DateUtils;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Step 1 of a policy collection: the policy's form. It starts prefilled from the consignor or
 * loaded by the policy id, and "next" creates the policy, or edits it when the form changed,
 * before the activity moves on to the pictures.
 */
public class ConsignorInfoFragment extends BaseLazyFragment {
    /**
     * Request code given to the region picker and matched in onActivityResult; any other code
     * leaves the territory untouched.
     */
    private static final int REQUEST_TERRITORY = 30;

    private EditText billNumberEdit;
    private TextView territoryText;
    private EditText companyNameEdit;
    private EditText consignorNameEdit;
    private EditText consignorPhoneEdit;
    private EditText commercialAmountEdit;
    private EditText compulsoryAmountEdit;
    private EditText vehicleTaxEdit;
    private TextView startDateText;
    private TextView endDateText;
    private EditText policyHolderEdit;
    private EditText insuredEdit;
    private EditText firstBeneficiaryEdit;
    private EditText insuranceCompanyEdit;
    private EditText agencyEdit;
    private EditText agencyAddressEdit;
    private View nextButton;

    /**
     * From the arguments, or built from a loaded policy; it is passed to the activity in onSaved
     * and may still be null there when neither source gave one.
     */
    private ConsignorInfo consignorInfo;
    /**
     * Empty until the policy is saved or loaded; then "next" edits instead of creating.
     */
    private String policyId;
    /**
     * Sent as the uid parameter; it comes from the consignor's id and is replaced by the loaded
     * policy's uid.
     */
    private String uid;
    /**
     * Id of the chosen region; it is null until a policy is loaded or a region is picked, and it
     * is sent alongside the territory text.
     */
    private String territoryId;
    /**
     * The form as last saved or loaded, compared with the current form before an edit is sent.
     */
    private PolicyBean savedPolicy;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consignor_info;
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        billNumberEdit = (EditText) view.findViewById(R.id.et_bill_number);
        territoryText = (TextView) view.findViewById(R.id.tv_territory);
        companyNameEdit = (EditText) view.findViewById(R.id.et_company_name);
        consignorNameEdit = (EditText) view.findViewById(R.id.et_consignor_name);
        consignorPhoneEdit = (EditText) view.findViewById(R.id.et_consignor_phone);
        commercialAmountEdit = (EditText) view.findViewById(R.id.et_commercial_amount);
        compulsoryAmountEdit = (EditText) view.findViewById(R.id.et_compulsory_amount);
        vehicleTaxEdit = (EditText) view.findViewById(R.id.et_vehicle_tax);
        startDateText = (TextView) view.findViewById(R.id.tv_start_date);
        endDateText = (TextView) view.findViewById(R.id.tv_end_date);
        policyHolderEdit = (EditText) view.findViewById(R.id.et_policy_holder);
        insuredEdit = (EditText) view.findViewById(R.id.et_insured);
        firstBeneficiaryEdit = (EditText) view.findViewById(R.id.et_first_beneficiary);
        insuranceCompanyEdit = (EditText) view.findViewById(R.id.et_insurance_company);
        agencyEdit = (EditText) view.findViewById(R.id.et_agency);
        agencyAddressEdit = (EditText) view.findViewById(R.id.et_agency_address);
        nextButton = view.findViewById(R.id.btn_next);

        // One filter array is shared by the three amount fields, so all of them accept the same
        // input.
        InputFilter[] amountFilters = {new DecimalInputFilter(10, 2)};
        commercialAmountEdit.setFilters(amountFilters);
        compulsoryAmountEdit.setFilters(amountFilters);
        vehicleTaxEdit.setFilters(amountFilters);

        // getArguments must not be null; either key may be missing, which leaves that field null.
        consignorInfo = (ConsignorInfo) getArguments().getSerializable("consignor_info");
        policyId = getArguments().getString("policy_id");
        // Only company, name and phone are prefilled here; a loaded policy later overwrites them.
        if (consignorInfo != null) {
            uid = String.valueOf(consignorInfo.id);
            companyNameEdit.setText(consignorInfo.getCompanyName());
            consignorNameEdit.setText(consignorInfo.getConsignorName());
            consignorPhoneEdit.setText(consignorInfo.bindMobile);
        }
    }

    /**
     * Click handlers are attached only here, so until lazy loading the territory, date and next
     * views ignore taps.
     */
    @Override
    protected void onLazyLoaded() {
        super.onLazyLoaded();
        territoryText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The chosen region comes back in onActivityResult under REQUEST_TERRITORY.
                HostServiceClient.getInstance().selectRegion(getActivity(), true, true, false, REQUEST_TERRITORY);
            }
        });
        bindDatePicker(startDateText);
        bindDatePicker(endDateText);
        nextButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                next();
            }
        });
    }

    @Override
    protected void initData() {
        // Without a policy id nothing is loaded and savedPolicy stays null, so the first next
        // creates the policy.
        if (TextUtils.isEmpty(policyId)) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", policyId);
        // The form is filled only on success; other outcomes are left to the request class.
        new GetInsuranceInfoRequest(getActivity(), params) {
            @Override
            public void onSuccess(PolicyInfo info) {
                super.onSuccess(info);
                // A null policy leaves the form as prefilled.
                if (info != null) {
                    showPolicy(info);
                }
            }
        }.execute();
    }

    private void showPolicy(PolicyInfo info) {
        // The policy's uid replaces the consignor's, so buildParams sends the policy's uid from
        // now on.
        uid = info.uid;
        if (consignorInfo == null) {
            // Started by policy id: the policy's consignor is the one "collect again" starts with.
            consignorInfo = new ConsignorInfo();
            // info.uid must be a decimal number here; Long.parseLong throws NumberFormatException
            // on null or on other text.
            consignorInfo.id = Long.parseLong(info.uid);
            consignorInfo.companyName = info.companyName;
            consignorInfo.realName = info.consignorName;
            consignorInfo.bindMobile = info.consignorPhone;
        }
        territoryId = info.territoryId;
        billNumberEdit.setText(info.insuranceBillNum);
        territoryText.setText(info.insuranceAgencyTemitoryDetail);
        companyNameEdit.setText(info.companyName);
        consignorNameEdit.setText(info.consignorName);
        consignorPhoneEdit.setText(info.consignorPhone);
        commercialAmountEdit.setText(info.commercialInsuranceAmount);
        compulsoryAmountEdit.setText(info.compulsoryInsuranceAmount);
        vehicleTaxEdit.setText(info.vehicleAndVesselTaxAmount);
        // A value of zero or less shows an empty field; other values print as yyyy-MM-dd, the same
        // shape the date picker writes, so both sources give the same text for the same day.
        startDateText.setText(info.commencementStartDate > 0 ? DateUtils.format(info.commencementStartDate, "yyyy-MM-dd") : "");
        endDateText.setText(info.commencementEndDate > 0 ? DateUtils.format(info.commencementEndDate, "yyyy-MM-dd") : "");
        policyHolderEdit.setText(info.policyHolder);
        insuredEdit.setText(info.insuranceInsured);
        firstBeneficiaryEdit.setText(info.firstBeneficiary);
        insuranceCompanyEdit.setText(info.insuranceCompanyName);
        agencyEdit.setText(info.insuranceAgency);
        agencyAddressEdit.setText(info.insuranceAgencyAddress);
        // Taken after every view is filled, so pressing next without changes sends no edit
        // request.
        savedPolicy = readForm();
    }

    private void bindDatePicker(final TextView dateText) {
        dateText.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The picker opens on today's date, not on the date already shown.
                Calendar calendar = Calendar.getInstance();
                new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker months are zero-based: month 0 and day 5 print as -01-05, and
                        // the year is padded to four digits.
                        dateText.setText(String.format("%04d-%02d-%02d", year, month + 1, dayOfMonth));
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or missing data leaves the territory unchanged.
        if (requestCode == REQUEST_TERRITORY && resultCode == Activity.RESULT_OK && data != null) {
            // The picker returns the region as JSON in the data extra; a null region leaves the
            // territory unchanged.
            Region region = JsonHelper.getInstance().fromJson(data.getStringExtra("data"), Region.class);
            if (region != null) {
                // Id and display text change together, so readForm never pairs one region's id
                // with another region's name.
                territoryId = String.valueOf(region.getId());
                territoryText.setText(RegionHelper.getFullPlaceName(region.getId()));
            }
        }
    }

    private PolicyBean readForm() {
        PolicyBean bean = new PolicyBean();
        // Only the bill number is trimmed: " A1 " is read as A1, while every other field keeps its
        // spaces.
        bean.setInsuranceBillNum(billNumberEdit.getText().toString().trim());
        // Taken from the field, not from a view, so it is whatever the loader or the picker last
        // set.
        bean.setTerritoryId(territoryId);
        bean.setInsuranceAgencyTemitoryDetail(territoryText.getText().toString());
        bean.setCompanyName(companyNameEdit.getText().toString());
        bean.setConsignorName(consignorNameEdit.getText().toString());
        bean.setConsignorPhone(consignorPhoneEdit.getText().toString());
        bean.setCommercialInsuranceAmount(commercialAmountEdit.getText().toString());
        bean.setCompulsoryInsuranceAmount(compulsoryAmountEdit.getText().toString());
        bean.setVehicleAndVesselTaxAmount(vehicleTaxEdit.getText().toString());
        bean.setCommencementStartDate(startDateText.getText().toString());
        bean.setCommencementEndDate(endDateText.getText().toString());
        bean.setPolicyHolder(policyHolderEdit.getText().toString());
        bean.setInsuranceInsured(insuredEdit.getText().toString());
        bean.setFirstBeneficiary(firstBeneficiaryEdit.getText().toString());
        bean.setInsuranceCompanyName(insuranceCompanyEdit.getText().toString());
        bean.setInsuranceAgency(agencyEdit.getText().toString());
        bean.setInsuranceAgencyAddress(agencyAddressEdit.getText().toString());
        return bean;
    }

    /**
     * The parameter names are PolicyInfo's field names.
     */
    private HashMap<String, Object> buildParams(PolicyBean bean) {
        HashMap<String, Object> params = new HashMap<>();
        // uid comes from the fragment, not the bean, and is null when no consignor was given and
        // no policy was loaded.
        params.put("uid", uid);
        params.put("insuranceBillNum", bean.getInsuranceBillNum());
        params.put("territoryId", bean.getTerritoryId());
        params.put("insuranceAgencyTemitoryDetail", bean.getInsuranceAgencyTemitoryDetail());
        params.put("companyName", bean.getCompanyName());
        params.put("consignorName", bean.getConsignorName());
        params.put("consignorPhone", bean.getConsignorPhone());
        params.put("commercialInsuranceAmount", bean.getCommercialInsuranceAmount());
        params.put("compulsoryInsuranceAmount", bean.getCompulsoryInsuranceAmount());
        params.put("vehicleAndVesselTaxAmount", bean.getVehicleAndVesselTaxAmount());
        params.put("commencementStartDate", bean.getCommencementStartDate());
        params.put("commencementEndDate", bean.getCommencementEndDate());
        params.put("policyHolder", bean.getPolicyHolder());
        params.put("insuranceInsured", bean.getInsuranceInsured());
        params.put("firstBeneficiary", bean.getFirstBeneficiary());
        params.put("insuranceCompanyName", bean.getInsuranceCompanyName());
        params.put("insuranceAgency", bean.getInsuranceAgency());
        params.put("insuranceAgencyAddress", bean.getInsuranceAgencyAddress());
        return params;
    }

    private void next() {
        // The snapshot is taken once, and the callbacks store this same object, so text typed
        // while a request runs is not marked as saved.
        final PolicyBean current = readForm();
        // The picture steps and the audit are keyed by the bill number.
        if (TextUtils.isEmpty(current.getInsuranceBillNum())) {
            Toaster.getInstance().show(R.string.toast_input_bill_number);
            return;
        }
        HashMap<String, Object> params = buildParams(current);
        // No id yet: create the policy and keep the returned id, so a second next edits instead of
        // creating again.
        if (TextUtils.isEmpty(policyId)) {
            new AddInsuranceInfoRequest(getActivity(), params) {
                @Override
                public void onSuccess(String id) {
                    super.onSuccess(id);
                    policyId = id;
                    onSaved(current);
                }
            }.execute();
        } else if (PolicyChangeChecker.isDifferent(savedPolicy, current)) {
            // The id is added only for the edit; the create request carries none.
            params.put("id", policyId);
            new EditInsuranceInfoRequest(getActivity(), params) {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    onSaved(current);
                }
            }.execute();
        } else {
            // The form is unchanged, so no request is sent and the activity advances at once.
            onSaved(current);
        }
    }

    /**
     * Runs only after a successful save or when nothing changed; the cast fails unless the host is
     * a PolicyCollectActivity.
     */
    private void onSaved(PolicyBean saved) {
        // The snapshot that was sent becomes the new baseline for the next comparison.
        savedPolicy = saved;
        ((PolicyCollectActivity) getActivity()).saveAndAdvance(saved.getInsuranceBillNum(), uid, consignorInfo);
    }
}
