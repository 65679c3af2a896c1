// Stand-in for the attribution SDK's wake-up callback (an attribution service).
package com.b.a.a;

import com.b.a.b.a_2;

public interface c {
    void a(a_2 appData);
}
