/*
 * Parses a shelf list reply lazily: getShelves builds kcShelf objects from the result array on its
 * first call and returns the cached list on later calls.
 */
package com.fenvevo.merchant.Network.rpcEvents;

import com.fenvevo.merchant.Models.kcShelf;
import com.fenvevo.merchant.jsonRpcUtilities.jsonUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class rpcEventGetShelfDetails extends rpcEvent
{
	protected ArrayList<kcShelf> mShelves;

	public rpcEventGetShelfDetails(JSONObject json)
	{
		super(json);
		mShelves = null;
	}

	/**
	 * Returns 0 until getShelves has run, even if the result holds shelves.
	 */
	public int getCount()
	{
		return (mShelves != null) ? mShelves.size() : 0;
	}

	public ArrayList<kcShelf> getShelves()
	{
		if (mShelves == null)
		{
			// Load shelves ...
			mShelves = new ArrayList<kcShelf>();
			JSONArray array = jsonObject().optJSONArray("result");
			if (array != null)
			{
				for (int i = 0; i < array.length(); i++)
				{
					// Entries that are not JSON objects are skipped, so the list can be shorter
					// than the array. Each shelf's products are loaded from its products array
					// after the shelf is added.
					JSONObject object = array.optJSONObject(i);
					if (object != null)
					{
						new StringBuilder().append("Loading shelf #").append(i).append(" - number of products: ").append(object.length());

						kcShelf shelf = new kcShelf(object);
						mShelves.add(shelf);
						shelf.loadProducts(jsonUtil.getArrayObject(object, "products"));
					}
				}
			}
		}
		return mShelves;
	}
}
