/*
 * Two callbacks: one receives a logout error model, the other resumes normal launch.
 */
package com.gardarix.partner;

import com.v18.gardarix.data.model.JVErrorDomainModel;

public interface IJVPartnerCallback {
    void logoutUserError(JVErrorDomainModel jVErrorDomainModel);
    void launchWithNormalFlow();
}
