/*
 * Category screen listing IDD Rates and Roaming; taps pass IdAdd 4.
 */
package com.dorreren.ufonepackages;

// Sections of http://www.ufone.com/International/
public class International extends PackageFirst {

    {
        txtSections = new String[] { "IDD Rates", "Roaming" };
        IdAdd = 4;
    }
}
