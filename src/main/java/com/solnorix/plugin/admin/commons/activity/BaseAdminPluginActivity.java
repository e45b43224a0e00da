/*
 * Base activity for plugin screens. onCreate registers the activity in ActivityStack, which
 * onDestroy undoes, then runs the restore and intent-parsing hooks before the base onCreate, then
 * initData(true), then an optional minimum-version check against the host's online config. The
 * hooks are defaults that only log, for subclasses to override. When the plugin is too old, a
 * dialog that cannot be dismissed lets the user go back or open the plugin-update route, and
 * either button finishes the activity.
 */
package com.solnorix.plugin.admin.commons.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.solnorix.admin.commons.text.StringConcat;
import com.solnorix.dialog.BaseDialog;
import com.solnorix.dialog.CommonDialog;
import com.solnorix.dialog.DialogResIds;
import com.solnorix.dialog.listener.OnDialogButtonClickListener;
import com.solnorix.dialog.model.DialogLevel;
import com.solnorix.json.JsonHelper;
import com.solnorix.plugin.admin.commons.ResourceIds;
import com.solnorix.plugin.admin.commons.app.ActivityStack;
import com.solnorix.plugin.admin.commons.app.PluginInfo;
import com.solnorix.plugin.admin.commons.bean.PluginVersionConfig;
import com.solnorix.plugin.admin.commons.osgi.HostServiceClient;
import com.solnorix.plugincommons.app.BaseActivity;
import com.solnorix.ui.toast.Toaster;
import com.solnorix.utils.LogUtils;

import java.util.List;

/**
 * 插件承载Activity 基类
 */
public abstract class BaseAdminPluginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityStack.getInstance().addActivity(this);
        // Both hooks run before super.onCreate, so overrides must not depend on anything the base
        // onCreate sets up.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }

        if (null != getIntent()) {
            parseIntentExtrasData(getIntent());
        }

        // If the base onCreate throws, the activity finishes instead of crashing, and the steps
        // below are skipped.
        try {
            super.onCreate(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            return;
        }

        // Reached only when the base onCreate succeeded.
        initData(true);

        /** 检查插件最低版本 */
        if (this.needsVersionCheck()) {
            checkPluginVersion();
        }
    }

    protected void initData(boolean load) {
        LogUtils.logMessage(getLogTag() + "-----------initData");
    }

    protected String getLogTag() {
        return getClass().getSimpleName();
    }

    /**
     * Unlike getLogTag, this uses the fully qualified name, so two classes with the same simple
     * name in different packages get different tags.
     */
    protected String getFragmentTag() {
        return getClass().getName();
    }

    protected void showToast(int resId) {
        Toaster.getInstance().show(resId);
    }

    protected boolean needsVersionCheck() {
        return false;
    }

    protected void parseIntentExtrasData(Intent intent) {
        LogUtils.logMessage(getLogTag() + "-----------parseIntentExtrasData");
    }

    @Override
    protected void onRestoreState(Bundle bundle) {
        LogUtils.logMessage(getLogTag() + "-----------handleSavedInstanceState");
    }

    /**
     * Reads the "pluginMinVersion" online config as a JSON list. The "[]" default means a missing
     * config yields no entries and no dialog. Only the first entry with this plugin's
     * applicationId and a higher versionCode counts: a required 12 against an installed 10 shows
     * the dialog once.
     */
    private void checkPluginVersion() {
        final List<PluginVersionConfig> pluginVersionConfigList = JsonHelper.getInstance().fromJson(HostServiceClient.getInstance().getOnlineConfig("pluginMinVersion", "[]") , new TypeToken<List<PluginVersionConfig>>() {
        }.getType());
        // If no entry matches this plugin, or every matching entry's versionCode is at most the
        // installed one (an equal 10 against 10 included), the loop ends without a dialog.
        for (PluginVersionConfig pluginVersionConfig : pluginVersionConfigList) {
            //插件版本过低
            if (PluginInfo.applicationId.equals(pluginVersionConfig.applicationId) && pluginVersionConfig.versionCode > PluginInfo.versionCode) {
                showPluginVersionLowDialog(pluginVersionConfig.applicationName);
                break;
            }
        }
    }

    private void showPluginVersionLowDialog(String applicationName) {

        CommonDialog pluginVersionLowDialog = new CommonDialog(BaseAdminPluginActivity.this, DialogResIds.StyleIds.Dialog_Style);
        // The message is the application name from the config entry followed by the
        // plugin_version_low string.
        pluginVersionLowDialog.setMessage(StringConcat.concat(applicationName, this.getString(ResourceIds.StringIds.plugin_version_low)));
        pluginVersionLowDialog.setMessageTextSize(15.0F);
        pluginVersionLowDialog.setLeftButtonText(ResourceIds.StringIds.go_back);
        pluginVersionLowDialog.setRightButtonText(ResourceIds.StringIds.upgrade_plugin);
        pluginVersionLowDialog.setDialogLevel(DialogLevel.ALERT);
        pluginVersionLowDialog.setIconVisibility(View.GONE);
        pluginVersionLowDialog.setTitleText(ResourceIds.StringIds.prompt);
        // With outside taps and the back key both unable to cancel it, the user must pick one of
        // the two buttons.
        pluginVersionLowDialog.setCanceledOnTouchOutside(false);
        pluginVersionLowDialog.setCancelable(false);
        pluginVersionLowDialog.setOnButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public void onLeftClick(BaseDialog dialog, View v) {
                BaseAdminPluginActivity.this.finish();
            }

            @Override
            public void onRightClick(BaseDialog dialog, View v) {
                // The host receives the update route before this activity finishes.
                HostServiceClient.getInstance().dispatchRouterEvent("wlqq://activity/plugin_update");
                BaseAdminPluginActivity.this.finish();
            }
        });
        pluginVersionLowDialog.show();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Removal comes after the base onDestroy, undoing the registration done at the start of
        // onCreate.
        ActivityStack.getInstance().removeActivity(this);

    }
}
