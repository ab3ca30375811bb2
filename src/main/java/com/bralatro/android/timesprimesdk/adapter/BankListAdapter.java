/*
 * Backs a list of banks: each row shows the name at the same index in bankNames and carries that
 * bank's code as the row view's tag, wrapped in an NBObject together with the name when the
 * gateway is "PayU". The two lists are read in parallel by position, so bankCodes must hold at
 * least as many entries as bankNames.
 */
package com.bralatro.android.timesprimesdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralatro.android.timesprimesdk.R;
import com.bralatro.android.timesprimesdk.logging.Logger;
import com.bralatro.android.timesprimesdk.models.NBObject;

import java.util.ArrayList;

public class BankListAdapter extends BaseAdapter implements View.OnClickListener {
	private String gateway;
    private ArrayList<String> bankNames;
	private ArrayList<String> bankCodes;
	private LayoutInflater inflater;
	
	public BankListAdapter(String bGateway, ArrayList<String> bankNames,ArrayList<String> bankCodes, Context context) {
		this.gateway=bGateway;
        this.bankNames = bankNames;
		this.bankCodes=bankCodes;
		inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// A null bankNames makes size() throw; the catch logs it and reports an empty list.
		try {
			return bankNames.size();
		}
		catch (Exception e) {
			Logger.log("Exception -" + e);
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Rows are recycled: a view is inflated only when none is supplied, and its text and tag
		// are rewritten on every call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.bank_item_row1,null);
		}
        String bankNameGet=bankNames.get(position);
        TextView bankNameTV=(TextView)convertView.findViewById(R.id.bank_name);

        bankNameTV.setText(bankNameGet);

		if (this.gateway.equals("PayU")) {
			NBObject nbObject = new NBObject();
			nbObject.setBank_code(bankCodes.get(position));
			nbObject.setBank_name(bankNames.get(position));
			convertView.setTag(nbObject);
		}else {
			convertView.setTag(bankCodes.get(position));
		}

		return convertView;
	}

	@Override
	public void onClick(View view) {
		Logger.log("Object: " + view.getTag());
	}
}
