package rzx.kaixuetang.ui.base.activity.basic;

import android.app.Activity;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.solvador.android.support.permissions.IPermissionsObserver;
import org.solvador.android.support.permissions.IPermissionsSubject;

/**
 * Made by BaseActivity.setHelper; subclasses take over the back click or menu items of their
 * activity by returning true.
 */
public class BaseActivityHelper implements IPermissionsSubject {

	BaseActivity mActivity;

	private final List<IPermissionsObserver> mObservers = new ArrayList<>();

	public Activity getActivity() {
		return mActivity;
	}

	public boolean onBackClick() {
		return false;
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void attach(IPermissionsObserver observer) {
		if (!mObservers.contains(observer)) {
			mObservers.add(observer);
		}
	}

	@Override
	public void detach(IPermissionsObserver observer) {
		mObservers.remove(observer);
	}

	/**
	 * Observers may detach while they are told, so a copy of the list is walked.
	 */
	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		for (IPermissionsObserver observer : new ArrayList<>(mObservers)) {
			observer.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
