package rotary.dehradun;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import layout.binding.BulletinBinding;
import layout.binding.EventsBinding;
import layout.binding.GalleryBinding;
import layout.binding.PicBinding;
import layout.binding.RosterBinding;
import layout.binding.RosterFrameBinding;
import layout.binding.SearchRosterBinding;
import layout.binding.TeamBinding;

/**
 * Which binding each layout gets: the part that a data-binding build generates.
 */
public class DataBinderMapperImpl {

    public static ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_bulletin) return new BulletinBinding(component, view);
        if (layoutId == R.layout.fragment_event) return new EventsBinding(component, view);
        // The pairing follows the ids, not similar names. For example, fragment_chapter_detail
        // gets RosterBinding and fragment_roster gets SearchRosterBinding.
        if (layoutId == R.layout.fragment_chapter_detail) return new RosterBinding(component, view);
        if (layoutId == R.layout.fragment_konnect) return new RosterFrameBinding(component, view);
        if (layoutId == R.layout.fragment_roster) return new SearchRosterBinding(component, view);
        if (layoutId == R.layout.fragment_gallery) return new GalleryBinding(component, view);
        if (layoutId == R.layout.fragment_gallery_image) return new PicBinding(component, view);
        if (layoutId == R.layout.fragment_team) return new TeamBinding(component, view);
        // Any layout not listed above fails here, so each new bound layout needs its own line
        // before this one.
        throw new IllegalArgumentException("No binding for layout " + layoutId);
    }
}
