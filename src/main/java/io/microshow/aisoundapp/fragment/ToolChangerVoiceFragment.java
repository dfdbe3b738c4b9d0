/*
 * Lists the .mp3 and .wav files under the voice folder of the app's external cache and lets the
 * user play, share, delete or open each one. onCreateView builds the list, a reusable confirmation
 * dialog and the click listeners; onResume rescans the folder so the list is rebuilt each time the
 * fragment returns. The list field is shared by the adapter, the scanner and every listener, so
 * click positions index the same data the rows show. Deletion passes through popupFile, which the
 * tool_file_voice_item_gd_img icon sets and the dialog's confirm button consumes.
 */
package io.microshow.aisoundapp.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.microshow.aisound.AiSound;
import io.microshow.aisoundapp.R;
import io.microshow.aisoundapp.activity.RepeatedVoiceActivity;
import io.microshow.aisoundapp.adapter.ToolFileAudioAdapter;
import io.microshow.aisoundapp.bean.ToolFileAudioBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ToolChangerVoiceFragment extends Fragment {

    @BindView(R.id.tool_changer_rv)
    RecyclerView toolChangerRv;

    /**
     * adapter and list share one list instance, so changes made by scanAudioFiles appear after
     * notifyDataSetChanged.
     */
    ToolFileAudioAdapter adapter;
    List<ToolFileAudioBean> list = new ArrayList<>();
    File voiceDir;
    /**
     * Holds the file chosen for deletion between the icon tap that shows the dialog and the
     * confirm tap.
     */
    File popupFile;


    View viewdia;
    private AlertDialog.Builder builder;
    private AlertDialog dialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_changer_voice, container, false);
        ButterKnife.bind(this, view);
        // The folder may not exist yet, and scanAudioFiles then leaves the list as it is.
        voiceDir = new File(getActivity().getExternalCacheDir().getPath() + "/voice");
        adapter = new ToolFileAudioAdapter(R.layout.tool_file_voice_item_layout, list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        toolChangerRv.setLayoutManager(layoutManager);
        toolChangerRv.setAdapter(adapter);

        // The dialog is built once from its own inflated view and shown again for each deletion;
        // setCancelable(false) means only its two buttons close it.
        viewdia = inflater.inflate(R.layout.home_delete_layout, container, false);
        builder = new AlertDialog.Builder(getContext()).setView(viewdia);
        builder.setCancelable(false);
        builder.setTitle("");
        dialog = builder.create();

        Button disBtn = viewdia.findViewById(R.id.home_delete_dis_btn);
        Button trueBtn = viewdia.findViewById(R.id.home_delete_true_btn);

        disBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        trueBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // After deleting, the folder is rescanned so the removed file disappears from the
                // list and positions are recomputed.
                popupFile.delete();
                dialog.dismiss();
                scanAudioFiles(voiceDir);
                Toast.makeText(getContext(), "删除成功！", Toast.LENGTH_LONG).show();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tool_file_voice_item_fx_img:
                        File audioFile = new File(list.get(position).getPath()); // 要分享的音频文件
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.setType("video/*");
                        // From API 24 on, a content URI from the FileProvider is needed because
                        // passing a file URI to another app throws FileUriExposedException; older
                        // versions use a plain file URI.
                        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(getContext(), "com.hhw.changevoice.fileProvider", audioFile) : Uri.fromFile(audioFile);
                        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        startActivity(shareIntent);
                        break;
                    case R.id.tool_file_voice_item_gd_img:
                        dialog.show();
                        popupFile = new File(list.get(position).getPath());
                        break;
                    case R.id.tool_file_voice_item_set_img:
                        Intent repeatedIntent = new Intent(getContext(), RepeatedVoiceActivity.class);
                        // RepeatedVoiceActivity receives the absolute file path under the extra
                        // key "path".
                        repeatedIntent.putExtra("path", list.get(position).getPath());
                        startActivity(repeatedIntent);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row outside its icons starts playback of that file through AiSound's
                // asynchronous call.
                AiSound.playSoundAsync(list.get(position).getPath(), 0);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rescanning here rebuilds the list whenever the fragment resumes, including the first
        // time after onCreateView.
        scanAudioFiles(voiceDir);
    }

    /**
     * Rebuilds list from the files in the given folder and scans subfolders through the same
     * method, which add to the list without clearing it. It returns without changes if the folder
     * is missing.
     */
    public void scanAudioFiles(File file) {
        if (!file.exists()) {//判断是否存在
            return;
        }
        // Only the top-level call clears the list; recursive calls for subfolders share it and
        // append. For voice/a.mp3 and voice/sub/b.wav, the top call clears, adds a.mp3 and
        // recurses into sub, which adds b.wav, giving two entries in listFiles order.
        if (file.equals(voiceDir)) {
            list.clear();
        }
        //获取当前文件夹下的所有文件
        for (int i = 0; i < file.listFiles().length; i++) {
            File child = file.listFiles()[i];
            if (child.isDirectory()) {//当前文件是一个文件夹
                scanAudioFiles(child);
            } else {
                // Matching is by suffix on the full path and is case-sensitive, so a file named
                // X.MP3 is skipped.
                if (child.toString().endsWith(".mp3") || child.toString().endsWith(".wav")) {  //是mp3或wav格式的音频文件
                    ToolFileAudioBean audioBean = new ToolFileAudioBean();
                    audioBean.setName(child.getName());
                    audioBean.setPath(child.getAbsolutePath());
                    list.add(audioBean);
                    Log.v("DDD", child.getName() + child.getAbsolutePath());
                }
            }
        }

        // Each call, recursive ones included, refreshes the adapter once it has added its entries.
        adapter.notifyDataSetChanged();
    }
}
