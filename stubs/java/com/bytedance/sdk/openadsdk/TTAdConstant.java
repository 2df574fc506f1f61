// Stand-in for the Pangle ad SDK's TTAdConstant (the reward-video show scenes).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
