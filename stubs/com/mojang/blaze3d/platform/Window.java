// Stand-in for blaze3d's Window (renderer, not served; no window here).
package com.mojang.blaze3d.platform;

public class Window {
}
