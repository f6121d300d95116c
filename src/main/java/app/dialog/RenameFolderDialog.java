/*
 * Asks for a new folder name, starting from the name passed in, and checks it before accepting.
 * onCreate gathers the names to clash against: base names of entries in the download directory and
 * titles of the given items. OK rejects blank input, an exact match with a gathered name, and
 * names holding path or reserved characters, each with a toast. An accepted name only replaces the
 * title text shown in the calling sheet; nothing on disk is renamed here.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.video.downloader.allvideodownloader.manager.R;

import java.io.File;
import java.util.ArrayList;

import app.ads.ui.LocaleHelper;
import app.download.DownloadSheet.RenameClickListener.RenameCallback;
import model.VideoItem;
import app.listener.OnRenameFolderListener;
import app.storage.StoragePaths;

public final class RenameFolderDialog extends Dialog {
    public TextView cancelButton,okButton;
    public EditText editText;
    public ImageView clearButton;
    public final ArrayList<VideoItem> items;
    public final OnRenameFolderListener owner;
    public final String initialName;
    /**
     * Filled once per onCreate, so entries added to the folder while the dialog is open are not
     * checked.
     */
    public final ArrayList fileNames = new ArrayList<String>();

    public final Activity activity;
    public RenameFolderDialog(FragmentActivity activity, ArrayList<VideoItem> items, String initialName, RenameCallback owner) {
        super(activity, R.style.CustomDialogAddShortCut);
        this.activity = activity;
        this.initialName = initialName;
        this.owner = owner;
        this.items = items;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        LocaleHelper.applyLanguage(activity);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_rename);
        editText = findViewById(R.id.et_rename);
        clearButton = findViewById(R.id.iv_close_text);
        cancelButton=findViewById(R.id.tv_cancel);
        okButton=findViewById(R.id.tv_ok);
        File dir = new File(StoragePaths.DOWNLOAD_DIR);
        File[] files = dir.listFiles();
        // A missing folder gives no names; a name without a dot (a subfolder) is taken whole.
        for (int i = 0; files != null && i < files.length; i++){
            // The extension is cut at the last dot, so clip.final.mp4 gives clip.final; a name
            // whose only dot is its first character gives an empty base name.
            int k = files[i].getName().lastIndexOf('.');
            String baseName = k < 0 ? files[i].getName() : files[i].getName().substring(0,k);
            Log.d("getnamefolder", i + ": " + baseName);
            fileNames.add(baseName);
        }
        // Item titles are added as they are, without cutting any extension.
        for (int i=0;i<items.size();i++){
            fileNames.add(items.get(i).title);
        }
        editText.setText(initialName);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editText.setText("");
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Input is trimmed for every check, so a name of only spaces counts as blank.
                if (!RenameFolderDialog.this.editText.getText().toString().trim().equals("")){
                    Boolean status = false;
                    // Uses equals, so Clip does not clash with clip; an unchanged initial name
                    // clashes whenever it is among the gathered names.
                    for (int i = 0; i < fileNames.size(); i++){
                        if (fileNames.get(i).equals(editText.getText().toString().trim())){
                            status=true;
                            break;
                        }
                    }
                    // The clash check runs before the character check. The pattern needs one or
                    // more characters, none of them backslash, slash, colon, asterisk, question
                    // mark, double quote, angle brackets or pipe, so my:clip gets the invalid-name
                    // toast and my clip passes.
                    if (status){
                        Toast.makeText(RenameFolderDialog.this.getContext(), getContext().getResources().getString(R.string.name_already_exists), Toast.LENGTH_SHORT).show();
                    }else if (!RenameFolderDialog.this.editText.getText().toString().trim().matches("[^\\\\/:*?\"<>|]+")){
                        Toast.makeText(RenameFolderDialog.this.getContext(), activity.getResources().getString(R.string.invalid_name), Toast.LENGTH_SHORT).show();
                    }else {
                        // The raw, untrimmed text is taken here, but every space is stripped
                        // before display, so " my clip " shows as myclip. The cast holds because
                        // the constructor only accepts a RenameCallback.
                        String newName = RenameFolderDialog.this.editText.getText().toString();
                        // Show the new folder name in the dialog that opened this one
                        ((RenameCallback) RenameFolderDialog.this.owner).renameClickListener.sheet.titleText.setText(newName.replaceAll(" ","").replaceAll("",""));
                        RenameFolderDialog.this.dismiss();
                    }
                }else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.cannot_be_left_blank), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
