// Stand-in for Unity LevelPlay's LevelPlayInitError (a type only here).
package com.unity3d.mediation;

public class LevelPlayInitError {
}
