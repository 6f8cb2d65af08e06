/*
 * Handles the reply of the AppVersionGetNew SOAP call for DownLoadService. A successful reply is
 * decoded into an UpdateBean, and its version is compared with the installed version code. A newer
 * version starts a download when no StoreAppNew.apk is present, the network check passes and space
 * is sufficient. An equal version deletes any leftover APK.
 */
package com.ixnemex.storeapp.service;

import android.widget.Toast;

import com.ixnemex.storeapp.App;
import com.ixnemex.storeapp.bean.WsdlBean;
import com.ixnemex.storeapp.bean.update.UpdateBean;
import com.ixnemex.storeapp.utils.AppUtils;
import com.ixnemex.storeapp.utils.DownloadNetworkCheck;
import com.ixnemex.storeapp.utils.FileUtil;
import com.ixnemex.storeapp.utils.JsonUtil;
import com.ixnemex.storeapp.utils.LogUtil2;
import com.ixnemex.storeapp.utils.soap.SoapCallback;
import com.ixnemex.storeapp.utils.soap.SoapResult;
import com.ixnemex.storeapp.utils.soap.ZLException;

import java.io.File;

class UpdateCheckCallback implements SoapCallback
{
    /**
     * Failures are ignored, with no retry and no message; downloading stays false because
     * startDownload was never called.
     */
    @Override
    public void onFailure(ZLException e, String soapAction)
    {

    }

    @Override
    public void onSuccess(SoapResult result, String soapMethod)
    {
        WsdlBean bean = JsonUtil.fromJson(result.getValue().toString(), WsdlBean.class);

        if (bean.isSuccessed())
        {
            // Example: installed versionCode 5 and server version 6 with no StoreAppNew.apk and a
            // passing network check leads to a download; if the file already exists nothing
            // happens here, and InstallPromptThread handles the prompt.
            final UpdateBean updateBean = bean.getBean(UpdateBean.class);

            // 判断是否需要下载更新新程序
            if (updateBean.getInternalVersion() > AppUtils.getVersionCode((App) service.getApplication())
                    && !FileUtil.fileExists(new File(FileUtil.getDownloadDir(), "StoreAppNew.apk"))
                    && new DownloadNetworkCheck(service).check())// 判断是否有
                                                                 // APK 数据文件
            {

                LogUtil2.logDebug("DownLoadService", "下载更新包" + JsonUtil.toJson(updateBean));

                if (FileUtil.hasEnoughSpace())
                {
                    service.startDownload(updateBean);
                }
                else
                {
                    // Shown when FileUtil.hasEnoughSpace fails; the check is simply repeated on
                    // the next update check.
                    Toast.makeText(service, "您的机身内存不足！", Toast.LENGTH_LONG).show();
                }
            }
            else if (updateBean.getInternalVersion() == AppUtils.getVersionCode((App) service.getApplication()))
            {
                // When the server version equals the installed one, the leftover APK is the
                // version already installed, so it is deleted.
                LogUtil2.logWarn("getInternalVersion=", "getVersionCode");
                FileUtil.deleteFile(new File(FileUtil.getDownloadDir(), "StoreAppNew.apk"));
            }
        }
    }

    /**
     * Supplies the Context for toasts, the network check and the version lookup, and is the target
     * of startDownload.
     */
    final DownLoadService service;

    UpdateCheckCallback(DownLoadService service)
    {
        this.service = service;
    }
}
