/*
 * Plays an audio file, passed in by the launching intent, with one of eight voice effects chosen
 * by button, and saves that effect applied to the same file as a new WAV in the external cache's
 * voice folder. Each effect button stores its effect number in type before playing, and the save
 * button reuses the last stored type, so the two share that field. AiSound is paused in onPause
 * and closed in both onStop and onDestroy.
 */
package io.microshow.aisoundapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zlw.main.recorderlib.RecordManager;

import io.microshow.aisound.AiSound;
import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.utils.getWindows;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;

public class RepeatedVoiceActivity extends Activity {

    @BindView(R.id.a_t_i_l_name)
    TextView aTILName;
    @BindView(R.id.repeated_btn_normal)
    ImageView repeatedBtnNormal;
    @BindView(R.id.repeated_btn_luoli)
    ImageView repeatedBtnLuoli;
    @BindView(R.id.repeated_btn_dashu)
    ImageView repeatedBtnDashu;
    @BindView(R.id.repeated_btn_jingsong)
    ImageView repeatedBtnJingsong;
    @BindView(R.id.repeated_btn_gaoguai)
    ImageView repeatedBtnGaoguai;
    @BindView(R.id.repeated_btn_kongling)
    ImageView repeatedBtnKongling;
    @BindView(R.id.repeated_btn_hechangtuan)
    ImageView repeatedBtnHechangtuan;
    @BindView(R.id.repeated_btn_chanyin)
    ImageView repeatedBtnChanyin;
    @BindView(R.id.repeated_baocun)
    ImageView repeatedBaocun;
    @BindView(R.id.a_t_i_l_rl)
    RelativeLayout aTILRl;
    /**
     * Source file path taken from the intent's "path" extra; an empty string turns every play and
     * save action into a no-op.
     */
    String path = "";
    /**
     * Effect number last picked, 0 through 7; it starts at 0, so saving before any button is
     * pressed uses effect 0.
     */
    private int type = 0;
    RecordManager recordManager;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_repeated_voice);
        ButterKnife.bind(this);
        path = getIntent().getStringExtra("path");

    }

    @OnClick({R.id.repeated_btn_normal, R.id.repeated_btn_luoli, R.id.repeated_btn_dashu, R.id.repeated_btn_jingsong, R.id.repeated_btn_gaoguai, R.id.repeated_btn_kongling, R.id.repeated_btn_hechangtuan, R.id.repeated_btn_chanyin, R.id.repeated_baocun, R.id.a_t_i_l_rl})
    public void onViewClicked(View view) {

        // Each effect button maps to a fixed number: normal 0, luoli 1, dashu 2, jingsong 3,
        // gaoguai 4, kongling 5, hechangtuan 6, chanyin 7. For example, pressing
        // repeated_btn_jingsong sets type to 3 and plays path with effect 3. The number is stored
        // even when path is empty, so a later save still uses it.
        switch (view.getId()) {
            case R.id.a_t_i_l_rl:
                finish();
                break;
            case R.id.repeated_btn_normal:
                type = 0;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "普通");
                break;
            case R.id.repeated_btn_luoli:
                type = 1;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "萝莉");
                break;
            case R.id.repeated_btn_dashu:
                type = 2;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "大叔");
                break;
            case R.id.repeated_btn_jingsong:
                type = 3;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "惊悚");
                break;
            case R.id.repeated_btn_gaoguai:
                type = 4;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "搞怪");
                break;
            case R.id.repeated_btn_kongling:
                type = 5;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "空灵");
                break;
            case R.id.repeated_btn_hechangtuan:
                type = 6;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "合唱团");
                break;
            case R.id.repeated_btn_chanyin:
                type = 7;
                if (path.length() > 0) {
                    playSound(path, type);
                }
                Log.v("DDD", type + "颤音");
                break;
            // Saving reuses whatever type the last effect button left and does not replay; for
            // example, after tapping kongling the output is rendered with effect 5.
            case R.id.repeated_baocun:
                if (path.length() > 0) {
                    Toast.makeText(this, "开始合成", Toast.LENGTH_SHORT).show();
                    // The voice folder is created if needed; when it already exists, mkdir just
                    // returns false and the save goes ahead.
                    new File(getExternalCacheDir().getPath() + "/voice").mkdir();
                    // The output name is the current time in milliseconds plus .wav, so repeated
                    // saves write separate files; the listener reports the destination path on
                    // success or a result code on failure.
                    AiSound.saveSoundAsync(path, getExternalCacheDir().getPath() + "/voice/" + System.currentTimeMillis() + ".wav", type, new AiSound.IAiSoundListener() {
                        @Override
                        public void onFinish(String resultCode, String destPath, int type) {
                            // runOnUiThread shows the toast on the main thread, whichever thread
                            // AiSound calls the listener on.
                            RepeatedVoiceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RepeatedVoiceActivity.this, "成功: " + destPath, Toast.LENGTH_SHORT).show();
                                    Log.v("DDD", destPath);
                                }
                            });
                        }

                        @Override
                        public void onError(String resultCode) {
                            RepeatedVoiceActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(RepeatedVoiceActivity.this, "出错了: " + resultCode, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
                }
                break;
        }
    }

    public void playSound(String path, int type) {
        AiSound.playSoundAsync(path, type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused whenever the activity leaves the foreground.
        AiSound.pauseSound();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Both onStop and onDestroy clear the disposables and close AiSound, so the close runs
        // again on destroy after it has already run on stop.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        AiSound.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        AiSound.close();
    }
}
