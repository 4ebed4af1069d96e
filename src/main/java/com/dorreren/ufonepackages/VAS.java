/*
 * Category screen listing SMS Services and Call Services; taps pass IdAdd 5.
 */
package com.dorreren.ufonepackages;

// Sections of http://www.ufone.com/vas/SMS-Services/Hisaab-SMS/
public class VAS extends PackageFirst {

    {
        txtSections = new String[] { "SMS Services", "Call Services" };
        IdAdd = 5;
    }
}
