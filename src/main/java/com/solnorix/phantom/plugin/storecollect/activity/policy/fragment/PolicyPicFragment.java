/*
 * Collects the images for one policy document step, chosen by the pic_type argument. ID types
 * always get two fixed slots, front then back. G9 and the three bill types get a list that gains
 * an empty slot after each fill while fewer than five exist. Each slot is an image view whose tag
 * holds a PolicyBeanRequest, and a tag means the slot has a picture. That picture either comes
 * from the server in initData or is picked through the host service in pickImage. Submitting
 * checks the required slots, uploads only if picChanged, and saves ids with SavePledgePicRequest.
 * It then closes the activity, opens the completion screen, or advances the hosting
 * PolicyCollectActivity.
 */
package com.solnorix.phantom.plugin.storecollect.activity.policy.fragment;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solnorix.admin.commons.listener.SafeClickListener;
import com.solnorix.admin.commons.text.StringConcat;
import com.solnorix.admin.commons.upload.SequentialUploadTask;
import com.solnorix.admin.commons.upload.UploadTaskRunner;
import com.solnorix.dialog.CommonDialog;
import com.solnorix.dialog.DialogHelper;
import com.solnorix.dialog.listener.SimpleDialogListener;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.dialog.model.DialogParams;
import com.solnorix.host.HostService;
import com.solnorix.phantom.plugin.storecollect.R;
import com.solnorix.phantom.plugin.storecollect.activity.policy.PolicyCollectActivity;
import com.solnorix.phantom.plugin.storecollect.activity.policy.PolicyCompleteActivity;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.ConsignorInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyBeanRequest;
import com.solnorix.phantom.plugin.storecollect.activity.policy.bean.PolicyFileInfo;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.InsuranceFileInfoRequest;
import com.solnorix.phantom.plugin.storecollect.activity.policy.request.SavePledgePicRequest;
import com.solnorix.plugin.admin.commons.constant.SelectImageMode;
import com.solnorix.plugin.admin.commons.fragment2.BaseLazyFragment;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.ui.toast.Toaster;
import com.solnorix.utils.LogUtils;
import com.solnorix.utils.collections.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PolicyPicFragment extends BaseLazyFragment {


    /**
     * Replaced by the pic_type argument in onContentInflated; every later branch keys off this
     * value.
     */
    String picType = "ID_CARD_FRONT";

    /**
     * Slots in display order. For ID types, index 0 is front and 1 is back; for other types the
     * list only grows.
     */
    List<View> picViews = new ArrayList<>();
    /**
     * Set only when the user picks a new image. Pictures restored from the server leave it false,
     * so an unchanged step is submitted without uploading.
     */
    boolean picChanged = false;

    LinearLayout picContainer;
    TextView titleView;

    private Button prevButton;
    private Button postButton;

    @Override
    public int getLayoutId() {
        return R.layout.fgt_common_collect_policy_pic;
    }

    @Override
    protected void onContentInflated(View view) {
        super.onContentInflated(view);
        picType = getArguments().getString("pic_type");
        prevButton = (Button) view.findViewById(R.id.btn_prev_step);
        postButton = (Button) view.findViewById(R.id.btn_post_id_card);

        picContainer = (LinearLayout) view.findViewById(R.id.ll_pic_view_container);
        titleView = (TextView) view.findViewById(R.id.tv_pic_title);
        // ID_CARD_BACK falls through to the same layout, so either ID type builds both the front
        // and back slots.
        switch (picType) {
            case "ID_CARD_BACK":
            case "ID_CARD_FRONT": // 法人身份证
                titleView.setText(R.string.legal_person_id);
                picContainer.addView(createPicView("ID_CARD_FRONT",
                        getString(R.string.title_upload_front_legal_person_id), R.drawable.icon_front_id_card));
                picContainer.addView(createPicView("ID_CARD_BACK",
                        getString(R.string.title_upload_back_legal_person_id), R.drawable.icon_back_id_card));
                postButton.setText(R.string.post_legal_person_id);
                break;
            case "G9": // 营业执照
                // A slot's type is the pic type joined with its index, "0" for the first slot;
                // later slots use picViews.size() as the index.
                picContainer.addView(createPicView(StringConcat.concat("G9", "0"), ""));
                titleView.setText(R.string.business_license);
                postButton.setText(R.string.post_business_license);
                break;
            case "COMMERCIAL_INSURANCE_BILL":
            case "COMPULSORY_INSURANCE_BILL":
            case "ENDORSEMENT_BILL":
                // The outer cases share a single starting slot; this inner switch only picks the
                // title and button text.
                switch (picType) {
                    case "COMMERCIAL_INSURANCE_BILL": // 商业险
                        titleView.setText(R.string.business_ins_policy);
                        postButton.setText(R.string.post_business_ins_policy);
                        break;
                    case "COMPULSORY_INSURANCE_BILL": // 交强险
                        titleView.setText(R.string.compulsory_ins_policy);
                        postButton.setText(R.string.post_compulsory_ins_policy);
                        break;
                    case "ENDORSEMENT_BILL": // 批单
                        titleView.setText(R.string.endorsement_bill);
                        postButton.setText(R.string.post_endorsement_bill);
                        break;
                }
                picContainer.addView(createPicView(StringConcat.concat(picType, "0"), ""));
                break;
        }
    }

    /**
     * The first icon, if given, is shown as a placeholder; ID slots pass one and the other types
     * pass none. Every view is appended to picViews, so callers must also add it to picContainer
     * to keep both in the same order.
     */
    private View createPicView(String type, String description, @DrawableRes int... icons) {
        final View view = View.inflate(getActivity(), R.layout.view_policy_pic, null);
        view.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(description)) {
            TextView descView = (TextView) view.findViewById(R.id.tv_pic_des);
            descView.setVisibility(View.VISIBLE);
            descView.setText(description);
        }
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
        if (icons.length > 0) {
            imageView.setImageResource(icons[0]);
        }
        bindPicClick(imageView, type);
        picViews.add(view);
        return view;
    }

    /**
     * A server file counts only when both url and storeId are present. Then the url is displayed,
     * and a tag marked as uploaded stores storeId in its url field, the field uploadPics reads ids
     * from.
     */
    private void showPicInfo(ImageView imageView, PolicyFileInfo file) {
        if (!TextUtils.isEmpty(file.url) && !TextUtils.isEmpty(file.storeId)) {
            ImageLoader.getInstance().displayImage(file.url, imageView);
            PolicyBeanRequest picInfo = new PolicyBeanRequest(getActivity(), null);
            picInfo.url = file.storeId;
            picInfo.uploaded = true;
            imageView.setTag(picInfo);
        }
    }

    @Override
    protected void initData() {
        // ID types need one lookup per side, each filling its fixed slot. The back lookup turns
        // off its own progress display.
        if ("ID_CARD_FRONT".equals(picType) || "ID_CARD_BACK".equals(picType)) {
            new InsuranceFileInfoRequest(getActivity(), "ID_CARD_FRONT", getPolicyNo()) {
                @Override
                public void onSuccess(List<PolicyFileInfo> policyFileInfos) {
                    super.onSuccess(policyFileInfos);
                    if (!CollectionUtils.isEmpty(policyFileInfos)) {
                        PolicyFileInfo frontFileInfo = policyFileInfos.get(0);
                        ImageView imageView = (ImageView) picViews.get(0).findViewById(R.id.iv_pic);
                        showPicInfo(imageView, frontFileInfo);
                    }
                }
            }.execute();

            new InsuranceFileInfoRequest(getActivity(), "ID_CARD_BACK", getPolicyNo()) {
                @Override
                public void onSuccess(List<PolicyFileInfo> policyFileInfos) {
                    super.onSuccess(policyFileInfos);
                    if (!CollectionUtils.isEmpty(policyFileInfos)) {
                        PolicyFileInfo backFileInfo = policyFileInfos.get(0);
                        ImageView imageView = (ImageView) picViews.get(1).findViewById(R.id.iv_pic);
                        showPicInfo(imageView, backFileInfo);
                    }
                }

                @Override
                protected boolean shouldShowProgress() {
                    return false;
                }
            }.execute();
        } else {
            // List types may get several files back. Slots are added until there is one per file,
            // each file is shown in its slot, and one empty slot is appended while fewer than five
            // exist. For example, 3 files and 1 slot: 2 slots are added, 3 are filled, and a
            // fourth empty slot follows.
            new InsuranceFileInfoRequest(getActivity(), picType, getPolicyNo()) {
                @Override
                public void onSuccess(List<PolicyFileInfo> policyFileInfos) {
                    super.onSuccess(policyFileInfos);
                    if (!CollectionUtils.isEmpty(policyFileInfos)) {
                        int newAdd = (policyFileInfos.size() - picViews.size());
                        if (newAdd > 0) {
                            for (int i = 0; i < newAdd; i++) {
                                picContainer.addView(createPicView(StringConcat.concat(picType, String.valueOf(picViews.size())), ""));
                            }
                        }
                        for (int i = 0; i < picViews.size(); i++) {
                            View view = picViews.get(i);
                            PolicyFileInfo fileInfo = policyFileInfos.get(i);
                            // 初始加载的图片不计入修改列表
                            ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
                            showPicInfo(imageView, fileInfo);
                        }
                        if (picViews.size() < 5) {
                            picContainer.addView(createPicView(StringConcat.concat(picType, String.valueOf(picViews.size())), ""));
                        }
                    }
                }
            }.execute();
        }
    }

    private void bindPicClick(final ImageView picView, final String type) {
        picView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                pickImage(picView, type);
            }
        });
    }

    @Override
    protected void onLazyLoaded() {
        super.onLazyLoaded();
        prevButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                goPrevStep();
            }
        });
        postButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                submitPics(true);
            }
        });
    }

    /**
     * The host must be PolicyCollectActivity, or this cast and the ones in the getters below
     * throw.
     */
    private void goPrevStep() {
        ((PolicyCollectActivity) getActivity()).goPrevStep();
    }

    /**
     * 提交保单图片
     */
    private void submitPics(final boolean advance) {
        // ID types require both sides; other types require only the first slot. A missing picture
        // shows the matching prompt and stops the submit.
        switch (picType) {
            case "ID_CARD_FRONT":
            case "ID_CARD_BACK":
                if (picViews.get(0).findViewById(R.id.iv_pic).getTag() == null) {
                    Toaster.getInstance().show(R.string.title_upload_front_legal_person_id);
                    return;
                }
                if (picViews.get(1).findViewById(R.id.iv_pic).getTag() == null) {
                    Toaster.getInstance().show(R.string.title_upload_back_legal_person_id);
                    return;
                }
                break;
            default:
                if (picViews.get(0).findViewById(R.id.iv_pic).getTag() == null) {
                    Toaster.getInstance().show(getString(R.string.promt_upload_file_format, titleView.getText()));
                    return;
                }
                break;
        }

        // With no new picks, every tag came from the server as already uploaded, so the step
        // completes directly.
        if (!picChanged) {
            onUploadFinished(advance);
        } else {

            // Only filled slots are collected; the trailing empty slot has no tag and is skipped.
            List<PolicyBeanRequest> tasks = new ArrayList<PolicyBeanRequest>(5);
            for (View picView : picViews) {
                PolicyBeanRequest picInfo = (PolicyBeanRequest) picView.findViewById(R.id.iv_pic).getTag();
                if (picInfo != null) {
                    tasks.add(picInfo);
                }
            }
            // On success the results go to uploadPics to be saved; on failure only a toast is
            // shown and the step stays open.
            new SequentialUploadTask<PolicyBeanRequest>(getActivity(), tasks) {
                @Override
                public void onSuccess(List<PolicyBeanRequest> policyBeanRequests) {
                    uploadPics(policyBeanRequests, advance);
                }

                @Override
                public void onFailure(List<PolicyBeanRequest> policyBeanRequests) {
                    Toaster.getInstance().show(R.string.promt_upload_failed);
                }
            };
        }
    }

    private void uploadPics(List<PolicyBeanRequest> policyBeanRequests, final boolean advance) {
        // ID types save two records, taking the front id from the first result and the back id
        // from the second, which relies on the front-then-back slot order.
        if ("ID_CARD_FRONT".equals(picType) || "ID_CARD_BACK".equals(picType)) {
            new UploadTaskRunner(getActivity(), 2) {
                @Override
                public void onSuccess(Void data) {
                    super.onSuccess(data);
                    onUploadFinished(advance);
                }
            }
                    .addTask(new SavePledgePicRequest(null, "ID_CARD_FRONT", getPolicyNo(), policyBeanRequests.get(0).url))
                    .addTask(new SavePledgePicRequest(null, "ID_CARD_BACK", getPolicyNo(), policyBeanRequests.get(1).url))
                    .setMessage(getString(R.string.msg_loading)).execute();
        } else {
            // Other types save a single record holding all ids joined by commas. For example, ids
            // a and b build "a,b," and the substring drops the final comma, giving "a,b".
            StringBuffer fileId = new StringBuffer();
            for (PolicyBeanRequest policyBeanRequest : policyBeanRequests) {
                fileId.append(policyBeanRequest.url);
                fileId.append(",");
            }
            new UploadTaskRunner(getActivity(), 2) {
                @Override
                public void onSuccess(Void data) {
                    super.onSuccess(data);
                    onUploadFinished(advance);
                }
            }
                    .addTask(new SavePledgePicRequest(null, picType, getPolicyNo(), fileId.toString().substring(0, fileId.length() - ",".length())))
                    .setMessage(getString(R.string.msg_loading)).execute();
        }
    }

    private void onUploadFinished(final boolean advance) {
        // advance is false only from the save dialog, and then the activity closes. Endorsement
        // bills open the completion screen with the policy, user and consignor data; every other
        // type advances the host flow.
        if (!advance) {
            getActivity().finish();
        } else if ("ENDORSEMENT_BILL".equals(picType)) {
            PolicyCompleteActivity.start(getActivity(), getPolicyNo(), getUserId(), getConsignorInfo());
        } else {
            ((PolicyCollectActivity) getActivity()).saveAndAdvance(null, null, null);
        }
    }

    /**
     * 显示保存保单对话框
     */
    public void showSaveDialog() {
        // The left button keeps collecting and only logs. The right button submits with advance
        // false, so a successful save closes the activity.
        DialogParams params = new DialogParams(getString(R.string.save_and_exit)
                , getString(R.string.promt_save_current_policy_file), DialogLevel.ALERT
                , getString(R.string.collect_continue), getString(R.string.ok));

        DialogHelper.createDialog(getActivity(), params, new SimpleDialogListener() {
            @Override
            public void onLeftClick(CommonDialog dialog, View leftBtn) {
                LogUtils.logMessage("onLeftBtnClick");
            }

            @Override
            public void onRightClick(CommonDialog dialog, View rightBtn) {
                submitPics(false);
            }
        }).show();
    }

    private void pickImage(final ImageView picView, final String type) {
        // ID card images are requested with width 266 and height 161; the other types pass -1 for
        // both.
        int width = -1, height = -1;
        if ("ID_CARD_FRONT".equals(picType) || "ID_CARD_BACK".equals(picType)) {
            width = 266;
            height = 161;
        }
        HostServiceClient.getInstance().selectImage(getActivity(), SelectImageMode.MODE_DEFAULT, shouldCrop(), "policy_file"
                , type, width, height, new HostService.Callback() {
                    public void onData(String path) {
                        // An empty path leaves the slot as it was.
                        if (!TextUtils.isEmpty(path)) {
                            // Re-enables the host's next button.
                            setLoading(false);
                            File imageFile = new File(path);
                            ImageLoader.getInstance().displayImage("file://" + path, picView);
                            HashMap<String, Object> fileMap = new HashMap<>();
                            fileMap.put("file", "file://" + imageFile.getAbsolutePath());
                            fileMap.put("uid", getUserId());
                            // The new tag replaces any server tag, so this slot is uploaded from
                            // the local file. picChanged sends submitPics down the upload path.
                            PolicyBeanRequest picBeanInfo = new PolicyBeanRequest(getActivity(), fileMap);
                            picView.setTag(picBeanInfo);
                            picChanged = true;
                            switch (picType) {
                                case "ENDORSEMENT_BILL":
                                case "COMPULSORY_INSURANCE_BILL":
                                case "COMMERCIAL_INSURANCE_BILL":
                                case "G9": // 营业执照
                                    // Filling a slot in a list type appends a new empty slot while
                                    // fewer than five exist.
                                    if (picViews.size() < 5) {
                                        picContainer.addView(createPicView(StringConcat.concat(picType, String.valueOf(picViews.size()))
                                                , ""));
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    public String getPolicyNo() {
        return ((PolicyCollectActivity) getActivity()).getPolicyNo();
    }

    public String getUserId() {
        return ((PolicyCollectActivity) getActivity()).getPolicyUserId();
    }

    public ConsignorInfo getConsignorInfo() {
        return ((PolicyCollectActivity) getActivity()).getConsignorInfo();
    }

    /**
     * While attached, cropping follows the host's next-button state; when detached it defaults to
     * true.
     */
    private boolean shouldCrop() {
        if (this.isAdded()) {
            return ((PolicyCollectActivity) getActivity()).isNextEnabled();
        } else {
            return true;
        }
    }

    /**
     * Does nothing when detached, so callbacks that arrive after removal never reach the activity.
     */
    private void setLoading(boolean loading) {
        if (this.isAdded()) {
            ((PolicyCollectActivity) getActivity()).setNextEnabled(!loading);
        }
    }
}
