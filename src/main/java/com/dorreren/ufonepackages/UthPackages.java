/*
 * Lists the two Uth packages; open is overridden so a tap goes straight to PackageDetail with that
 * package's address.
 */
package com.dorreren.ufonepackages;

import android.content.Intent;

// The Uth packages; each opens its page in PackageDetail
public class UthPackages extends PackageFirst {

    /**
     * Indexed by list position, so its order must match txtSections.
     */
    String[] ArrLink = new String[] {
            "http://www.ufone.com/uth/packages/uth-voice/",
            "http://www.ufone.com/uth/packages/uth-internet/" };

    {
        txtSections = new String[] { "Uth Voice", "Uth Internet" };
    }

    @Override
    Intent open(int position) {
        Intent in = new Intent(getBaseContext(), PackageDetail.class);
        in.putExtra("Url", ArrLink[position]);
        return in;
    }
}
