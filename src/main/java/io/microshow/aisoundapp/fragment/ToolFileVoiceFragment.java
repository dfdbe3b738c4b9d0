/*
 * Lists the .mp3 and .wav files found under a "copy" folder in the app's external cache, and lets
 * the user play, loop, share or delete each one. On every resume, the folder is rescanned into the
 * list that the adapter shows. Row taps and icon taps read the file path from that same list by
 * position. The delete dialog keeps the chosen file in popupFile until the user confirms, then
 * deletes it and rescans. The add button opens SelectAudioActivity only when the write, read and
 * record permissions are all granted.
 */
package io.microshow.aisoundapp.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.microshow.aisound.AiSound;
import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.activity.RepeatedVoiceActivity;
import io.microshow.aisoundapp.activity.SelectAudioActivity;
import io.microshow.aisoundapp.adapter.ToolFileAudioAdapter;
import io.microshow.aisoundapp.bean.ToolFileAudioBean;
import io.microshow.aisoundapp.utils.qx.PermissionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToolFileVoiceFragment extends Fragment {
    @BindView(R.id.add_file_btn)
    Button addFileBtn;
    @BindView(R.id.file_rv)
    RecyclerView fileRv;
    @BindView(R.id.file_srl)
    SmartRefreshLayout fileSrl;

    /**
     * Backing rows for the adapter. scanAudioFiles rebuilds this list, and the click handlers
     * index into it by adapter position, so it must stay in step with what is on screen.
     */
    List<ToolFileAudioBean> list = new ArrayList<>();
    ToolFileAudioAdapter adapter;

    private AlertDialog.Builder builder;
    private AlertDialog dialog;
    View viewdia;
    /**
     * File picked for deletion. It is set when a row's delete icon is tapped and read when the
     * dialog's confirm button is pressed.
     */
    File popupFile;

    /**
     * Root folder that scanAudioFiles walks. It is assigned in onCreateView, so onResume and the
     * add button depend on the view having been created first.
     */
    File copyDir;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_file_voice, container, false);
        ButterKnife.bind(this, view);

        fileSrl.setPrimaryColors(getResources().getColor(R.color.ToolFileSMl));
        copyDir = new File(getActivity().getExternalCacheDir().getAbsolutePath() + "/copy");

        // The adapter shares the same list instance, so scanAudioFiles refreshes the rows by
        // changing the list and calling notifyDataSetChanged.
        adapter = new ToolFileAudioAdapter(R.layout.tool_file_voice_item_layout, list);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        fileRv.setLayoutManager(manager);
        fileRv.setAdapter(adapter);

        //是否删除弹框
        viewdia = inflater.inflate(R.layout.home_delete_layout, container, false);
        // One delete dialog is built here and reused for every row. Because it is not cancelable,
        // only its two buttons can close it.
        builder = new AlertDialog.Builder(getContext()).setView(viewdia);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();
        Button disBtn = viewdia.findViewById(R.id.home_delete_dis_btn);
        Button trueBtn = viewdia.findViewById(R.id.home_delete_true_btn);
        disBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        trueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deletes the chosen file and then rescans the folder, so the file's row drops out
                // of the list.
                popupFile.delete();
                dialog.dismiss();
                scanAudioFiles(copyDir);
                Toast.makeText(getContext(), "删除成功！", Toast.LENGTH_LONG).show();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each case reads the row's path from list by position. The three icons start loop
                // playback, ask to confirm a delete, or share the file.
                switch (view.getId()) {
                    case R.id.tool_file_voice_item_set_img://循环播放
                        Intent rep = new Intent(getContext(), RepeatedVoiceActivity.class);
                        rep.putExtra("path", list.get(position).getPath());
                        startActivity(rep);
                        break;
                    case R.id.tool_file_voice_item_gd_img://删除
                        dialog.show();
                        // Records the dialog's pending target. The dialog stays open until a
                        // button is tapped, so this value is in place before the confirm handler
                        // can run.
                        popupFile = new File(list.get(position).getPath());
                        break;
                    case R.id.tool_file_voice_item_fx_img://分享
                        File audioFile = new File(list.get(position).getPath());
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        Uri uri = null;
//判断是否是AndroidN以及更高的版本   大于安卓7.0
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            uri = FileProvider.getUriForFile(getContext(), "com.hhw.changevoice.fileProvider", audioFile);
                        } else {
                            uri = Uri.fromFile(audioFile);
                        }
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);//保存的地址赋给uri，再经过intent分享出去
                        startActivity(shareIntent);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row itself, rather than one of its icons, passes the row's path to
                // AiSound.playSoundAsync without leaving this screen.
                AiSound.playSoundAsync(list.get(position).getPath(), 0);
            }
        });


        return view;
    }

    @OnClick(R.id.add_file_btn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.add_file_btn://向手机相册取音乐文件
                Log.v("DDD", copyDir.getAbsolutePath());
                boolean isAllGranted = false;
                int writePermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                boolean writeGranted = (writePermission == PackageManager.PERMISSION_GRANTED);
                int readPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                boolean readGranted = (readPermission == PackageManager.PERMISSION_GRANTED);
                int recordPermission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO);
                boolean recordGranted = (recordPermission == PackageManager.PERMISSION_GRANTED);
                // The non-short-circuit & still evaluates all three checks. The picker opens only
                // when every permission is granted; otherwise PermissionUtils is called with
                // request code 1.
                isAllGranted = writeGranted & readGranted & recordGranted;
                if (isAllGranted) {
                    Intent intent = new Intent(getContext(), SelectAudioActivity.class);
                    startActivity(intent);
                } else {
                    PermissionUtils.isGrantExternalRW(getActivity(), 1);
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning on every resume picks up files added or removed while another screen was in
        // front.
        scanAudioFiles(copyDir);
    }

    /**
     * Clears the list for the copy folder (not for its subfolders), then adds files whose path
     * ends in ".mp3" or ".wav". The suffix check is case-sensitive, so ".MP3" is skipped. If the
     * folder does not exist, the list stays empty and the method returns before notifying the
     * adapter.
     */
    public void scanAudioFiles(File dir) {
        if (dir.equals(copyDir)) {
            list.clear();
        }
        if (!dir.exists()) {
            return;
        }
        File child = null;
        // listFiles is read again on each pass. A subfolder recurses without clearing the list, so
        // its audio files are appended after earlier entries. For example, copy/a.mp3 and
        // copy/sub/b.wav give two rows, in the order listFiles returns them.
        for (int i = 0; i < dir.listFiles().length; i++) {
            child = dir.listFiles()[i];
            if (child.isDirectory()) {
                scanAudioFiles(child);
            } else if (child.toString().endsWith(".mp3") || child.toString().endsWith(".wav")) {
                ToolFileAudioBean bean = new ToolFileAudioBean();
                bean.setName(child.getName());
                bean.setPath(child.getAbsolutePath());
                list.add(bean);
                Log.v("DDD", child.getName() + child.getAbsolutePath());
            }
        }
        // This runs for the root folder and again for each subfolder it visits. The root call
        // refreshes the adapter last, after all nested results have been added.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results of the picker's choose request, and logs just the first
        // selected path.
        if (Activity.RESULT_OK == resultCode && requestCode == PictureConfig.CHOOSE_REQUEST) {

            // 图片选择结果回调
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            Log.v("DDD", requestCode + ">>>" + selectList.get(0).getPath());
        }
    }
}
