// Stand-in for Unity LevelPlay's LevelPlayReward (a type only here).
package com.unity3d.mediation.rewarded;

public class LevelPlayReward {
}
