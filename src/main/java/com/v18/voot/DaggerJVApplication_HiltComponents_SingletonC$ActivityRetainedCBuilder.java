package com.v18.voot;

/**
 * Builder for the activity-retained component. It only holds the singleton component, and no build
 * method appears in this class.
 */
public final class DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder implements JVApplication_HiltComponents$ActivityRetainedC.Builder {
    public final DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl;

    public DaggerJVApplication_HiltComponents_SingletonC$ActivityRetainedCBuilder(DaggerJVApplication_HiltComponents_SingletonC$SingletonCImpl singletonCImpl) {
        this.singletonCImpl = singletonCImpl;
    }
}
