// Stand-in for Unity LevelPlay's LevelPlayConfiguration (a type only here).
package com.unity3d.mediation;

public class LevelPlayConfiguration {
}
