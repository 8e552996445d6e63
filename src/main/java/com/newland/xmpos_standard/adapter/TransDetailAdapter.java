/*
 * Adapter that lists OrderInfo records as OneConsumeRecordPanel rows showing card number, time,
 * amount and a tip of the form status/order number. When the caller passes a list, the adapter
 * keeps that same list, and refreshData and addData edit it in place before notifying the view.
 */
package com.newland.xmpos_standard.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.newland.mpos.jsums.component.OneConsumeRecordPanel;
import com.newland.xmpos.sep.httpobjbean.OrderInfo;
import com.newland.xmpos.sep.systembean.OrderStatus;

import java.util.ArrayList;
import java.util.List;

public class TransDetailAdapter extends BaseAdapter {
	private Context context;
	private List<OrderInfo> transDetails;
	public TransDetailAdapter(Context context,List<OrderInfo> transDetails) {
		super();
		this.context = context;
		this.transDetails = transDetails;
		// A null list becomes an empty one, so getCount and the edit methods never see null.
		if (this.transDetails==null) {
			this.transDetails=new ArrayList<OrderInfo>();
		}
	}

	@Override
	public int getCount() {
		return transDetails.size();
	}

	@Override
	public OrderInfo getItem(int position) {
		return transDetails.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView==null) {
			convertView=new OneConsumeRecordPanel(context);
		}
		OneConsumeRecordPanel orpanePanel=(OneConsumeRecordPanel)convertView;
		OrderInfo detail=transDetails.get(position);
		orpanePanel.setCardnum(detail.getCardNo());
		orpanePanel.setDate(detail.getOrderTime());
		orpanePanel.setAmount(detail.getAmount());
		
		String transStatus=detail.getOrderStatus();
		String transRefer=detail.getOrderNo();
		// If the status lookup yields null, String.valueOf writes the text null in the tip instead
		// of throwing.
		String sStatus=OrderStatus.getValue(transStatus);
		
		orpanePanel.setTip(new StringBuilder(String.valueOf(sStatus)).append("/").append(transRefer).toString());
		return convertView;
	}
	
	public void refreshData(List<OrderInfo> data){
		// Copy first when given the adapter's own list, since clearing transDetails would
		// otherwise also empty data and nothing would be added back.
		if (data==transDetails) {
			data=new ArrayList<OrderInfo>(data);
		}
		// removeAll with the list itself as argument clears every element.
		transDetails.removeAll(transDetails);
		if (data!=null) {
			transDetails.addAll(data);
		}
		notifyDataSetChanged();
	}
	
	public void addData(List<OrderInfo> data){
		if (data!=null) {
			transDetails.addAll(data);
		}
		notifyDataSetChanged();
	}

}
