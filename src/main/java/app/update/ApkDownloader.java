package app.update;

import android.content.Context;

import app.common.ApkInstaller;
import app.common.CrashReporter;
import app.common.ToastUtils;
import callback.ProgressCallback;
import progress.ProgressResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {
    public static void downloadApk(Context context, String browserUrl, ProgressCallback progressCallback) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder().body(new ProgressResponseBody(response.body(), progressCallback)).build();
                    }
                }).build();
        Request request = new Request.Builder().url(browserUrl).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException exception) {
                exception.printStackTrace();
                ToastUtils.show(context, "下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // An error answer is no APK: it is neither saved nor installed.
                if (!response.isSuccessful()) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream byteStream = response.body().byteStream();
                File apkFileDir = new File(CrashReporter.apkDir, "fleetManager.apk");
                if (apkFileDir.exists()) {
                    apkFileDir.delete();
                }
                apkFileDir.createNewFile();
                FileOutputStream fos = new FileOutputStream(apkFileDir);
                byte[] bytes = new byte[2048];
                while (true) {
                    int len = byteStream.read(bytes);
                    if (len != -1) {
                        fos.write(bytes, 0, len);
                    } else {
                        fos.flush();
                        fos.close();
                        byteStream.close();
                        ApkInstaller.install(context, apkFileDir);
                        return;
                    }
                }
            }
        });
    }
}
