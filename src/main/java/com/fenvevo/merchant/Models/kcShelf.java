package com.fenvevo.merchant.Models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** A product shelf of the merchant's catalogue, with its products. */
public class kcShelf
{
	private final String mId;
	private final String mName;
	private final List<JSONObject> mProducts = new ArrayList<>();

	public kcShelf(JSONObject json)
	{
		// A missing id or name reads as empty text, not null.
		mId = json.optString("id");
		mName = json.optString("name");
	}

	/** Takes the products listed under the shelf; entries that are not objects are skipped. */
	public void loadProducts(JSONArray products)
	{
		// Each load replaces the list. A null array leaves the list empty.
		mProducts.clear();
		if (products == null)
		{
			return;
		}
		for (int i = 0; i < products.length(); i++)
		{
			JSONObject product = products.optJSONObject(i);
			if (product != null)
			{
				mProducts.add(product);
			}
		}
	}

	public String getId()
	{
		return mId;
	}

	public String getName()
	{
		return mName;
	}

	public List<JSONObject> getProducts()
	{
		// This is the shelf's own list, not a copy, so a later loadProducts changes it under the
		// caller.
		return mProducts;
	}
}
