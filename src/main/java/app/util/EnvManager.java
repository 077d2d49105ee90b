package app.util;

import android.view.View;

import api.ApiUrls;
import app.common.ActivityStack;
import app.common.UserCache;
import com.kongzue.dialogx.dialogs.InputDialog;
import com.kongzue.dialogx.dialogs.BottomMenu;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnMenuItemSelectListener;
import com.draroza.manage.activity.LoginActivity;

import java.util.Arrays;

public class EnvManager {
    private static volatile EnvManager instance;
    String[] whitelist = new String[]{""};
    String[] devUrls = new String[]{
            "DEV：bms-kf.acme.example/appgateway/",
            "DEV改版：bms-kf.acme.example/app/gateway/",
            "",
            "新生产：bms.acme.example/appb/gateway/",
            "生产：bms.acme.example/app/gateway/",
            ""
    };

    String[] prodUrls = new String[]{
            "https://bms-kf.acme.example/appgateway/",
            "https://bms-kf.acme.example/app/gateway/",
            "https://dbc-kf.acme.example/app/gateway/",
            "https://bms.acme.example/appb/gateway/",
            "https://bms.acme.example/app/gateway/",
    };

    private int envIndex;

    private void showRestartDialog() {
        MessageDialog.show("", "请手动重启APP,重新登录", "确定")
                .setCancelable(false)
                .setOkButton(EnvManager::exitApp);
    }

    public static EnvManager getInstance() {
        if (instance == null) {
            synchronized (EnvManager.class) {
                if (instance == null) {
                    instance = new EnvManager();
                }
            }
        }
        return instance;
    }


    private int indexOfCurrentUrl() {
        String curUrl = ApiUrls.getBaseUrl();

        for (int i = 0; i < prodUrls.length; i++) {
            if (curUrl.equals(prodUrls[i])) {
                return i;
            }
        }
        return devUrls.length - 1;
    }


    private static boolean exitApp(MessageDialog dialog, View v) {
        UserCache.setToken("");
        ActivityStack.finishOthers(LoginActivity.class);
        System.exit(0);
        return false;
    }

    private boolean onEnvSelected(BottomMenu dialog, View v) {
        // The last menu entry stands for a custom server address
        if (envIndex == devUrls.length - 1) {
            showCustomUrlDialog();
        } else {
            ApiUrls.setBaseUrl(prodUrls[envIndex]);
            showRestartDialog();
        }
        return false;
    }

    private boolean onCustomUrlEntered(InputDialog dialog, View v, String input) {
        ApiUrls.setBaseUrl(input);
        showRestartDialog();
        return false;
    }

    private void showCustomUrlDialog() {
        new InputDialog("",
                "请输入服务器地址",
                "确定",
                "",
                "https://")
                .setCancelable(false)
                .setOkButton(this::onCustomUrlEntered)
                .show();
    }

    public boolean isWhitelisted() {
        if (Arrays.asList(whitelist).contains(UserCache.getUserName())) {
            return true;
        }
        return false;
    }

    public void showEnvPicker() {
        int curIndex = indexOfCurrentUrl();
        envIndex = curIndex;

        BottomMenu.show(devUrls)
                .setMessage("选择对应的运行环境，也可以自定义环境")
                .setTitle("运行环境切换")
                .setOnMenuItemClickListener(new OnMenuItemSelectListener<BottomMenu>() {
                    @Override
                    public void onOneItemSelect(BottomMenu dialog, CharSequence text, int position, boolean selected) {
                        envIndex = position;
                    }
                })
                .setCancelButton("确定", this::onEnvSelected)
                .setSelection(curIndex);
    }
}
