/*
 * Lists MP3 audio found in the device media store and copies the one the user picks into a copy
 * folder under the app's external cache. onCreate builds the loading dialog, the main-thread
 * handler and the adapter over the shared list, then starts a worker thread. That thread posts a
 * show message and runs getdata, whose result comes back to the handler as a second message. A tap
 * on a row records the source and target paths, and the save click later copies between them.
 */
package io.microshow.aisoundapp.activity;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.adapter.SelectAudioAdapter;
import io.microshow.aisoundapp.bean.SelectAudioBean;
import io.microshow.aisoundapp.utils.FileCopyUtils;
import io.microshow.aisoundapp.utils.getWindows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SelectAudioActivity extends Activity {

    @BindView(R.id.a_t_i_l_rl)
    RelativeLayout aTILRl;
    @BindView(R.id.a_t_i_l_name)
    TextView aTILName;
    @BindView(R.id.a_i_l)
    RelativeLayout aIL;
    @BindView(R.id.select_rv)
    RecyclerView selectRv;
    SelectAudioAdapter adapter;

    ZLoadingDialog dialog;

    /**
     * Assigned in onCreate before the worker thread starts, so getdata always has a handler to
     * post to.
     */
    Handler mHandler;

    File FileSdcardFile;

    /**
     * Backs the adapter; items are added only by the handler on the main thread, and their check
     * flags change only in the two click listeners.
     */
    List<SelectAudioBean> list = new ArrayList<>();

    /**
     * Index into list of the checked row, kept so the next tap on a different row can clear its
     * flag.
     */
    private int selectedPosition = -1;   // 默认没选中

    /**
     * Source file of the last tapped row; it stays null until the first tap, which the save click
     * tests for.
     */
    String path;

    /**
     * Copy target built at tap time from the external cache dir, "/copy/" and the row's name, so
     * two files with the same name map to the same target.
     */
    String copyPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new getWindows(this);
        setContentView(R.layout.activity_select_audio);
        ButterKnife.bind(this);

        dialog = new ZLoadingDialog(SelectAudioActivity.this);
        dialog.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(Color.BLACK)//颜色
                .setHintText("Loading...")
                .create();

        // Created on the main thread in onCreate, so handleMessage runs there. what=1 shows the
        // loading dialog; what=2 takes the scanned files into the list, refreshes it and closes
        // the dialog once getdata has finished.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg.what == 1) {
                    dialog.show();
                }
                if (msg.what == 2) {
                    list.addAll((List<SelectAudioBean>) msg.obj);
                    adapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }
        };

        //获取SD卡的目录
        FileSdcardFile = Environment.getExternalStorageDirectory();

        // The adapter is given the list field, which the handler fills later before calling
        // notifyDataSetChanged.
        adapter = new SelectAudioAdapter(R.layout.select_audio_item_layout, list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);//设置为纵向排列
        selectRv.setLayoutManager(manager);
        selectRv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The previous row is cleared only when another row was selected; a first tap, or
                // a repeat tap on the same row, just sets the flag. Example: with row 2 selected,
                // tapping row 5 unchecks 2, checks 5 and stores 5.
                if (selectedPosition != -1 && selectedPosition != position) {
                    list.get(selectedPosition).setCheck(false);
                    list.get(position).setCheck(true);
                } else {
                    list.get(position).setCheck(true);
                }
                selectedPosition = position;
                adapter.notifyDataSetChanged();

                // Both paths are taken from the tapped row here and read later by the save button,
                // so it copies whichever row was tapped last.
                path=list.get(position).getPath();
                copyPath=getExternalCacheDir().getAbsolutePath()+"/copy/"+list.get(position).getName();
            }
        });

        // Child-view taps run the same selection steps as row taps, so either kind of tap selects
        // the row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedPosition != -1 && selectedPosition != position) {
                    list.get(selectedPosition).setCheck(false);
                    list.get(position).setCheck(true);
                } else {
                    list.get(position).setCheck(true);
                }
                selectedPosition = position;
                adapter.notifyDataSetChanged();

                path=list.get(position).getPath();
                copyPath=getExternalCacheDir().getAbsolutePath()+"/copy/"+list.get(position).getName();
            }
        });

        // The media query runs off the main thread. The show message is posted before getdata
        // runs, so the main thread handles it ahead of the what=2 message that dismisses the
        // dialog.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message message = mHandler.obtainMessage();
                message.what = 1;
                mHandler.sendMessage(message);
                getdata();
            }
        }).start();


    }

    @OnClick({R.id.a_t_i_l_rl, R.id.select_save_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a_t_i_l_rl:
                finish();
                break;
            case R.id.select_save_tv:
                // Nothing is copied until a row has been tapped, because path stays null until
                // then.
                if(path != null && path.length()>0){

                    FileCopyUtils utils=new FileCopyUtils();
                    try {
                        // The copy folder must exist before fileCopy writes into it; mkdir creates
                        // only this last level under the cache dir.
                        File file=new File(getExternalCacheDir().getAbsolutePath()+"/copy");
                        if (!file.exists()) file.mkdir();
                        utils.fileCopy(path,copyPath);
                        Toast.makeText(this,"保存成功",Toast.LENGTH_LONG).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(this,"出错了: "+e.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(this,"请选择音频文件",Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Collects the files for the list shared with the adapter, which only the main thread fills.
     * Columns are read by projection index: 0 is DISPLAY_NAME, 1 is DATA. The suffix match is
     * case-sensitive, so "a.mp3" is kept and "a.MP3" is skipped.
     */
    private void getdata() {
        // Results gather in this local list and reach the shared list only through the handler, so
        // this worker thread never changes the adapter's data.
        List<SelectAudioBean> found = new ArrayList<>();
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA};
        // No selection or sort order is passed, so every row of the external audio table is read
        // and then filtered in the loop below.
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        while (cursor.moveToNext()) {
            String name = cursor.getString(0);
            String path = cursor.getString(1);
            if (name.endsWith(".mp3")) {
                Log.v("DDD", name + path);
                SelectAudioBean bean = new SelectAudioBean();
                bean.setName(name);
                bean.setPath(path);
                found.add(bean);
            }
        }
        cursor.close();  // close for recycle resource
        // The what=2 message carries found as its object; the handler casts it back and appends it
        // to list.
        Message message = mHandler.obtainMessage();
        message.what = 2;
        message.obj = found;
        mHandler.sendMessage(message);
    }

}
