/*
 * Binds a list of payment options to RecyclerView rows, one row per option, each showing the
 * option's label. A tap on a row hands that row's option to the Listener given at construction.
 * The caller's list is kept as given, so after changing it the caller must notify the adapter.
 */
package com.fenvevo.merchant.ui.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevo.merchant.Models.MobilePaymentOption;
import com.fenvevo.merchant.R;

import java.util.List;

/** Lists the ways to send a payment link; a tap picks one. */
public class MobilePaymentOptionAdapter extends RecyclerView.Adapter<MobilePaymentOptionAdapter.ViewHolder>
{
	public interface Listener
	{
		void onMobilePaymentOptionSelected(MobilePaymentOption option);
	}

	private final List<MobilePaymentOption> mOptions;
	private final Listener mListener;

	public MobilePaymentOptionAdapter(List<MobilePaymentOption> options, Listener listener)
	{
		mOptions = options;
		mListener = listener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
	{
		return new ViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.item_mobile_payment_option, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position)
	{
		// Final so the click listener captures the option bound at this position; a recycled row
		// gets a new listener on its next bind.
		final MobilePaymentOption option = mOptions.get(position);
		holder.mName.setText(option.getLabel());
		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				mListener.onMobilePaymentOptionSelected(option);
			}
		});
	}

	@Override
	public int getItemCount()
	{
		return mOptions.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder
	{
		final TextView mName;

		ViewHolder(View itemView)
		{
			super(itemView);
			// Finds the label view once per holder instead of on every bind.
			mName = itemView.findViewById(R.id.mobile_payment_option_name);
		}
	}
}
