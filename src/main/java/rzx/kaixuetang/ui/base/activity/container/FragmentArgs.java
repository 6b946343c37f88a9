package rzx.kaixuetang.ui.base.activity.container;

import android.os.Bundle;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Arguments for a fragment that FragmentContainerActivity hosts; they reach it as its arguments
 * Bundle.
 */
public class FragmentArgs implements Serializable {

	private final LinkedHashMap<String, Serializable> values = new LinkedHashMap<>();

	public void add(String key, Serializable value) {
		values.put(key, value);
	}

	/**
	 * Each value is put with putSerializable, so the fragment reads a String with getString, a
	 * Boolean with getBoolean and so on. Null args give an empty Bundle.
	 */
	public static Bundle transToBundle(FragmentArgs args) {
		Bundle bundle = new Bundle();
		if (args != null) {
			for (Map.Entry<String, Serializable> entry : args.values.entrySet()) {
				bundle.putSerializable(entry.getKey(), entry.getValue());
			}
		}
		return bundle;
	}

}
