/*
 * Records a voice clip from the microphone, plays it back through AiSound with a chosen effect,
 * and saves an effect-applied WAV under the app's external cache. onCreate sets up RecordManager
 * for MP3 at 16000 Hz, and its result listener stores each finished recording's path in path. The
 * start button toggles recording and the elapsed-time timer. The eight effect buttons set type and
 * play path, and the save button renders path with the current type. Play and save need a finished
 * recording, and start and save first require the storage and audio permissions.
 */
package io.microshow.aisoundapp.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import io.microshow.aisound.AiSound;
import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.utils.qx;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceActivity extends FragmentActivity {

    RecordManager recordManager;
    /**
     * Output folder for saved WAVs; it is only a path until the first save creates the folder.
     */
    File file;

    @BindView(R.id.a_t_i_l_rl)
    RelativeLayout aTILRl;
    @BindView(R.id.a_t_i_l_name)
    TextView aTILName;
    @BindView(R.id.voice_time_tv)
    TextView voiceTimeTv;
    @BindView(R.id.voice_save_tv)
    TextView voiceSaveTv;
    @BindView(R.id.btn_chanyin)
    ImageView btnChanyin;
    @BindView(R.id.btn_dashu)
    ImageView btnDashu;
    @BindView(R.id.btn_gaoguai)
    ImageView btnGaoguai;
    @BindView(R.id.btn_jingsong)
    ImageView btnJingsong;
    @BindView(R.id.btn_kongling)
    ImageView btnKongling;
    @BindView(R.id.btn_hechangtuan)
    ImageView btnHechangtuan;
    @BindView(R.id.btn_luoli)
    ImageView btnLuoli;
    @BindView(R.id.voice_time_rl)
    RelativeLayout voiceTimeRl;
    @BindView(R.id.btn_normal)
    ImageView btnNormal;
    @BindView(R.id.voice_start)
    ImageView voiceStart;
    @BindView(R.id.voice_one_ll)
    LinearLayout voiceOneLl;

    /**
     * Set by justTime when recording starts and cleared by the stop branch, so each recording gets
     * a new Timer; a cancelled Timer cannot schedule tasks again.
     */
    Timer timer;


    /**
     * Empty until the first recording finishes; the play and save branches test its length, so it
     * starts as "" rather than null.
     */
    String path = "";

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private int SOUND_TYPE_NORMAL = 0; // 特效类型： 普通
    /**
     * Effect code of the last effect button pressed, from 0 to 7; the save branch renders with it,
     * or with 0 (normal) if no effect button was pressed.
     */
    private int type = 0;

    /**
     * All eight effect buttons play through here with their type code.
     */
    public void playSound(String path, int type) {
        AiSound.playSoundAsync(path, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voice);
        ButterKnife.bind(this);

        file = new File(getExternalCacheDir().getPath() + "/voice");

        recordManager = RecordManager.getInstance();
        // Format, sample rate, encoding and folder are all set here, before any start call, since
        // recording starts only from a click.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);
        // Each call edits the config that getRecordConfig returns and passes it back to the
        // manager.
        RecordManager.getInstance().changeRecordConfig(
                recordManager
                        .getRecordConfig()
                        .setSampleRate(16000)
        );
        RecordManager.getInstance().changeRecordConfig(
                recordManager
                        .getRecordConfig()
                        .setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT)
        );
        // Recordings go to the mp3 folder of the external cache, separate from the voice folder
        // used for saved WAVs.
        RecordManager.getInstance().changeRecordDir(getExternalCacheDir().getAbsolutePath() + "/mp3/");
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
            }

            @Override
            public void onError(String error) {
                Log.v("DDD", error);
                Toast.makeText(VoiceActivity.this, "出错了: " + error, Toast.LENGTH_SHORT).show();
            }
        });
        // Sets path once a recording is finished; until this runs, the play and save buttons show
        // the record-first prompt.
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                Log.v("KKK", result.getAbsolutePath());
                path = result.getAbsolutePath();//录音的绝对路径
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is not in front; onResume resumes it.
        AiSound.pauseSound();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AiSound.resumeSound();
    }

    @Override
    protected void onDestroy() {
        // Clears pending disposables and closes AiSound so playback does not outlive the screen,
        // and stops a recording still running, with its timer.
        super.onDestroy();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        AiSound.close();
        // voice is true only between a start and its stop, and justTime runs with each start, so
        // timer is non-null here.
        if (voice) {
            RecordManager.getInstance().stop();
            timer.cancel();
        }
    }

    /**
     * True from a start until the matching stop; it drives the start button's toggle and the
     * cleanup in onDestroy.
     */
    Boolean voice = false;

    /**
     * These ids must match the R.id cases in the switch. A case whose id is missing here never
     * receives a click.
     */
    @OnClick({R.id.a_t_i_l_rl, R.id.voice_save_tv, R.id.voice_time_rl, R.id.btn_normal, R.id.btn_luoli, R.id.btn_dashu, R.id.btn_jingsong, R.id.voice_one_ll,
            R.id.btn_gaoguai, R.id.btn_kongling, R.id.btn_hechangtuan, R.id.btn_chanyin, R.id.voice_start})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_t_i_l_rl:
                finish();
                break;
            // Each effect case sets type before testing path, even when there is no recording yet,
            // so a later save uses this effect.
            case R.id.btn_normal: // 普通
                type = SOUND_TYPE_NORMAL;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "普通");
                break;
            case R.id.btn_luoli: //萝莉
                type = 1;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "萝莉");
                break;
            case R.id.btn_dashu: //大叔
                type = 2;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "大叔");
                break;
            case R.id.btn_jingsong: //惊悚
                type = 3;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "惊悚");
                break;
            case R.id.btn_gaoguai://搞怪
                type = 4;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "搞怪");
                break;
            case R.id.btn_kongling: //空灵
                type = 5;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "空灵");
                break;
            case R.id.btn_hechangtuan://合唱团
                type = 6;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "合唱团");
                break;
            case R.id.btn_chanyin://颤音
                type = 7;
                if (path.length() > 0) {
                    playSound(path, type);
                } else {
                    Toast.makeText(this, "请先进行录音！", Toast.LENGTH_LONG).show();
                }
                Log.v("DDD", type + "颤音");
                break;
            case R.id.voice_save_tv: //保存
                // All three permissions must be granted; if any is missing, the click ends after
                // the qx.PermissionUtils call and the user has to tap save again.
                int permissionCheck1 = ContextCompat.checkSelfPermission(VoiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permissionCheck3 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                if (permissionCheck1 != PackageManager.PERMISSION_GRANTED
                        || permissionCheck2 != PackageManager.PERMISSION_GRANTED
                        || permissionCheck3 != PackageManager.PERMISSION_GRANTED) {
                    qx.PermissionUtils.isGrantExternalRW(this, 1);//申请 访问文件系统的权限
                } else {
                    if (path.length() > 0) {
                        Toast.makeText(this, "开始合成", Toast.LENGTH_SHORT).show();
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        // The output name is the current time in milliseconds, so successive saves
                        // get new files in the voice folder rather than overwriting one.
                        AiSound.saveSoundAsync(path,
                                getExternalCacheDir().getPath() + "/voice/" + System.currentTimeMillis() + ".wav",
                                type, new AiSound.IAiSoundListener() {
                                    @Override
                                    public void onFinish
                                            (
                                                    final String tag,
                                                    final String outputSoundPath,
                                                    int status
                                            ) {

                                        // The result toasts go through runOnUiThread so they run
                                        // on the main thread, whichever thread calls the listener.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(VoiceActivity.this, "成功: " + outputSoundPath, Toast.LENGTH_SHORT).show();
                                                Log.v("DDD", outputSoundPath);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(final String msg) {

                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(VoiceActivity.this, "出错了: " + msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                                    }
                                });
                    } else {
                        Toast.makeText(this, "请先进行录音", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.voice_start: //开始
                int permissionCheck = ContextCompat.checkSelfPermission(VoiceActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                int permissionCheck0 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                int permissionCheck4 = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
                // Same permission gate as save, so recording starts only when all three are
                // granted.
                if (permissionCheck != PackageManager.PERMISSION_GRANTED
                        || permissionCheck0 != PackageManager.PERMISSION_GRANTED
                        || permissionCheck4 != PackageManager.PERMISSION_GRANTED) {
                    qx.PermissionUtils.isGrantExternalRW(this, 1);//申请 访问文件系统的权限
                } else {
                    if (!voice) {
                        // start runs before voice is set and the timer begins, so the elapsed time
                        // counts from the start call.
                        RecordManager.getInstance().start();
                        voice = true;
                        justTime();
                        voiceStart.setImageDrawable(getResources().getDrawable(R.mipmap.start_end));
                    } else {
                        // Stopping ends the recording, after which the result listener sets path.
                        // The timer is cancelled and nulled so the next start builds a new one,
                        // and recLen and the label go back to zero.
                        RecordManager.getInstance().stop();
                        voice = false;
                        timer.cancel();
                        timer = null;
                        recLen = 0;
                        voiceTimeTv.setText("00:00:00");
                        Toast.makeText(this, "录制完成！", Toast.LENGTH_LONG).show();
                        voiceStart.setImageDrawable(getResources().getDrawable(R.mipmap.voice_start));
                    }
                }
                break;
        }
    }

    /**
     * Seconds shown on the label; the timer task reads and increments it on the main thread, and
     * the stop branch resets it.
     */
    int recLen = 0;

    private void justTime() {
        // The null check stops a second Timer from being created while one already exists.
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    // A TimerTask runs on the timer's own thread, so the label update is posted to
                    // the main thread.
                    runOnUiThread(new Runnable() {     // UI thread
                        @Override
                        public void run() {
                            // The label shows recLen before it is incremented: the first tick, one
                            // second after start, shows 00:00:00, and the next shows 00:00:01.
                            voiceTimeTv.setText(GetMinutes(recLen));
                            recLen++;
                        }
                    });
                }
            };
            // First run one second after start, then once every second.
            timer.schedule(task, 1000, 1000);
        }
    }

    /**
     * Turns seconds into HH:MM:SS. Example: 75 gives minutes 1 and seconds 15, so "00:01:15". 3725
     * gives minutes 62, so hours 1, remainMinutes 2 and seconds 3725 - 3600 - 120 = 5, giving
     * "01:02:05". Beyond 99 hours, from 360000 seconds up, it returns an empty string.
     */
    public static String GetMinutes(int i) {// 传进来的是秒；
        String str = null;
        int minutes = i / 60;// 得到分钟
        if (minutes < 60) {
            int seconds = i % 60;
            str = "00:" + unitFormat(minutes) + ":" + unitFormat(seconds);
        } else {
            int hours = minutes / 60;
            if (hours > 99)
                return "";
            int remainMinutes = minutes % 60;
            int seconds = i - hours * 3600 - remainMinutes * 60;
            str = unitFormat(hours) + ":" + unitFormat(remainMinutes) + ":" + unitFormat(seconds);

        }
        return str;

    }

    /**
     * Pads 0 to 9 with one leading zero, so 5 becomes "05"; values of 10 and up, and negative
     * values, are returned unchanged as text.
     */
    private static String unitFormat(int i) {// 个位数补齐
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;

    }
}
