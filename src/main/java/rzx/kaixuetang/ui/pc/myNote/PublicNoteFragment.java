/*
 * Shows the fragment_public_note layout as a note page and has no other behaviour.
 */
package rzx.kaixuetang.ui.pc.myNote;

import rzx.kaixuetang.R;
import rzx.kaixuetang.ui.base.fragment.ABaseFragment;

public class PublicNoteFragment extends ABaseFragment {


    @Override
    public int inflateContentView() {
        return R.layout.fragment_public_note;
    }
}
