/*
 * Final screen of policy capture, holding the policy number, user ID and consignor passed in its
 * intent. Both buttons send the same SubmitAuditRequest for that policy number and user. On
 * success it shows a toast, posts "collect_policy_completed" (the event PolicyCollectActivity
 * finishes on) and closes itself. The submit button also starts a new PolicyCollectActivity with
 * the same consignor before this screen closes.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.SubmitAuditRequest;
import com.solnorix.phantom.plugin.storecollect.util.EventManager;
import com.solnorix.plugin.admin.commons.activity.BaseAdminPluginActivity;

public class PolicyCompleteActivity extends BaseAdminPluginActivity {
    private String policyNo;
    private String userId;
    private ConsignorInfo consignorInfo;

    private Button examineButton;
    private Button submitButton;

    @Override
    protected int getTitleResId() {
        return R.string.title_complete;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_policy_complete;
    }

    public static void start(Activity activity, String policyNo, String userId, ConsignorInfo consignorInfo) {
        Intent i = new Intent(activity, PolicyCompleteActivity.class);
        i.putExtra("policy_no", policyNo);
        i.putExtra("user_id", userId);
        i.putExtra("consignor_info", consignorInfo);
        activity.startActivity(i);
    }

    @Override
    protected void parseIntentExtrasData(Intent extraData) {
        super.parseIntentExtrasData(extraData);

        // All three are read unconditionally; a missing extra leaves its field null.
        policyNo = extraData.getStringExtra("policy_no");
        userId = extraData.getStringExtra("user_id");
        consignorInfo = (ConsignorInfo) extraData.getSerializableExtra("consignor_info");
    }

    @Override
    protected void initViews() {
        super.initViews();
        examineButton = (Button) findViewById(R.id.btn_post_examine);
        submitButton = (Button) findViewById(R.id.btn_submission);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        examineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(false);
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit(true);
            }
        });
    }

    /**
     * resubmit is false for examineButton and true for submitButton; the request itself is the
     * same for both.
     */
    private void submit(final boolean resubmit) {
        new SubmitAuditRequest(this, policyNo, userId) {
            @Override
            public void onSuccess(Void data) {
                // Only onSuccess is overridden here, so on failure the screen stays open and
                // nothing is posted.
                super.onSuccess(data);

                PolicyCompleteActivity.this.showToast(R.string.toast_post_examine_success);
                // Posted with null data, which PolicyCollectActivity.onEvent does not read.
                EventManager.getInstance().post("collect_policy_completed", null);

                if (resubmit) {
                    // Starts a new capture pre-filled with the same consignor.
                    PolicyCollectActivity.startWithConsignor(PolicyCompleteActivity.this, consignorInfo);
                }

                PolicyCompleteActivity.this.finish();
            }
        }.execute();
    }
}
