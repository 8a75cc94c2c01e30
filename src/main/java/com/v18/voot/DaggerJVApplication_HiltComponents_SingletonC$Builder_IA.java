/*
 * Empty marker type that selects the builder's public constructor.
 */
package com.v18.voot;

public final class DaggerJVApplication_HiltComponents_SingletonC$Builder_IA {
}
