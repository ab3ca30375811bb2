/*
 * Shows key facts in a centred dialog sized from the screen, with each KeyFactModel in the
 * supplied list becoming one row drawn by KeyFactsViewDialog. onCreate sets the content, then
 * sizes the window, then wires the list and the cross button. The cross button is the only way to
 * close the dialog because cancelling is turned off.
 */
package com.sybezo.reader.app.features.election.v2.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mum.reader.R;
import com.obbenor.recyclerview.adapter.AdapterParams;
import com.obbenor.recyclerview.adapter.FilterableAdapter;
import com.sybezo.reader.app.common.utils.DeviceUtil;
import com.sybezo.reader.app.common.utils.Utils;
import com.sybezo.reader.app.features.election.v2.model.KeyFactsModelList;
import com.sybezo.reader.app.features.election.v2.views.KeyFactsViewDialog;

import java.util.ArrayList;

public class KeyFactsDialog extends Dialog {
    private Context context;
    private KeyFactsModelList keyFactsModelList;
    private RecyclerView recyclerView;

    public KeyFactsDialog(Context context, KeyFactsModelList  keyFactsModelList) {
        super(context);
        this.context = context;
        this.keyFactsModelList = keyFactsModelList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_key_facts);
        setLayoutConstraints();
        initUi();
    }

    private void setLayoutConstraints() {
        Window window = getWindow();
        // The width leaves 20 dp of margin in total, and the height is three fifths of the screen,
        // multiplied before dividing in integer math. Example: a 1080x1920 px screen at 3x density
        // gives 1080 - 60 = 1020 px wide by 1920 * 3 / 5 = 1152 px tall.
        window.setLayout(DeviceUtil.getScreenWidth(context) - Utils.convertDPToPixels(20.0f, context),
                DeviceUtil.getScreenHeight(context) * 3/5);
        window.setGravity(Gravity.CENTER);

        setCancelable(false);
    }

    private void initUi() {
        recyclerView = (RecyclerView)findViewById(R.id.facts_recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        ImageButton crossBtn = (ImageButton)findViewById(R.id.crossBtn);
        TextView toolbarTV = (TextView)findViewById(R.id.label);
        toolbarTV.setText("Key Facts");
        setAdapter();
        crossBtn.setOnClickListener(view -> dismiss());
    }

    /**
     * Builds a new adapter with one row per key fact. keyFactsModelList and its model list must be
     * non-null, since the loop reads them directly.
     */
    private void setAdapter() {
        FilterableAdapter itemAdapter = new FilterableAdapter();
        ArrayList<AdapterParams> itemList = new ArrayList<>();

        for (KeyFactsModelList.KeyFactModel keyFactModel : keyFactsModelList.getKeyFactModels()) {
            AdapterParams itemParam = new AdapterParams(keyFactModel, new KeyFactsViewDialog(context));
            itemList.add(itemParam);
        }
        itemAdapter.setAdapterParams(itemList);

        recyclerView.setAdapter(itemAdapter);
    }
}
