// Stand-in for the attribution SDK's install-data callback (an attribution service).
package com.b.a.a;

public interface a_2 {
    void a(com.b.a.b.a_2 appData);
}
