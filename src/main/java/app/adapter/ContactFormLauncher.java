/*
 * Shows a contact form bottom sheet, or a notice dialog instead, depending on an experiment flag,
 * account permission and login state. The caller supplies every collaborator, and the form gets
 * the caller's bundle as its arguments.
 */
package app.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.misaLor.R;
import com.misaLor.contact.contactform.ContactFormBottomSheetFragment;

public final class ContactFormLauncher {
    public void openContactForm(Activity activity, Bundle bundle, FragmentManagerHost fragmentManagerHost, PermissionChecker permissionChecker, PermissionManager permissionManager, AccountState accountState, ExperimentConfig experimentConfig) {
        // Collaborators are checked before the gate below uses them; the bundle is not checked.
        Preconditions.checkParameter(fragmentManagerHost, 0);
        Preconditions.checkParameter(experimentConfig, 2);
        Preconditions.checkParameter(activity, 3);
        Preconditions.checkParameter(permissionManager, 4);
        Preconditions.checkParameter(permissionChecker, 5);
        Preconditions.checkParameter(accountState, 6);
        // When the experiment is on and account access is missing, show a notice instead of the form
        if (!ExperimentGate.isEnabled(ExperimentKey.CONTACT_FORM_EXPERIMENT, experimentConfig, 5868) || (permissionManager.checkPermission(Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED && permissionChecker.hasPermission()) || accountState.isLoggedIn()) {
            // Reached when the experiment is off, both permission checks pass, or the account is
            // logged in.
            ContactFormBottomSheetFragment contactFormBottomSheetFragment = new ContactFormBottomSheetFragment();
            contactFormBottomSheetFragment.setArguments(bundle);
            FragmentUtils.showFragment(contactFormBottomSheetFragment, fragmentManagerHost);
        } else {
            // Reached only when the experiment is on, a permission check fails, and no account is
            // logged in.
            DialogUtils.showDialog(activity, R.string.str206d, R.string.str2071, 0, false);
        }
    }

    public ContactFormLauncher() {}

    /**
     * The int is ignored, so this builds the same stateless launcher as the no-argument
     * constructor.
     */
    public ContactFormLauncher(int ignored) {}
}
