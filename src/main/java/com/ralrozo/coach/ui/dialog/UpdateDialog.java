/*
 * Shows an app-update notice whose text, taken from the version-check library's UIData, is split
 * on newlines into one list row per line. setCompel hides the close button and makes the dialog
 * non-cancelable when the update is forced.
 */
package com.ralrozo.coach.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.allenliu.versionchecklib.v2.builder.UIData;
import com.ralrozo.coach.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateDialog extends BaseAppDialog {

    public UpdateDialog(Activity ownerActivity) {
        super(ownerActivity);
        init();
    }

    private void init(){
        setContentView(R.layout.dialog_update);
        paddings(0);
        setCanceledOnTouchOutside(true);
    }


    /**
     * If the data or its content is null, the split throws; the exception is caught and the method
     * returns with msg still empty, so the list stays unfilled. Content "Fix login\nFaster sync"
     * gives two rows.
     */
    public void setData(Context context,UIData data){
        String[] msg = new String[0];
        try {
            msg =data.getContent().split( "\n");
        }catch (Exception e){
            e.printStackTrace();
        }
        if(msg == null || msg.length == 0){
            return;
        }
        List<Map<String, String>> items = new ArrayList<Map<String, String>>();
        for(int i=0;i<msg.length;i++){
            Map<String, String> item = new HashMap<String, String>();
            item.put("name", msg[i]);
            items.add(item);
        }

        String[] from ={"name"};
        int[] to = {R.id.list_msg};
        SimpleAdapter adapter = new SimpleAdapter(context, items,
                R.layout.list_item_text, from, to);
        ListView listView_update = (ListView) findViewById(R.id.listview_update);
        listView_update.setAdapter(adapter);
    }

    /**
     * Only a flag of 1 forces the update, and then neither the back key nor an outside touch
     * cancels the dialog; other values keep the cancelable dialog and its close icon.
     */
    public void setCompel(int forceUpdateFlag){
        if(forceUpdateFlag==1){
            setCancelable(false);
            ImageView iv_close = (ImageView) findViewById(R.id.versionchecklib_version_dialog_cancel);
            iv_close.setVisibility(View.GONE);
        }

    }
}
