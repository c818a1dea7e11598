// Stand-in for the uni-app runtime's launcher activity (the host is not rebuilt).
package io.dcloud;

import androidx.fragment.app.FragmentActivity;

public class PandoraEntry extends FragmentActivity {
}
