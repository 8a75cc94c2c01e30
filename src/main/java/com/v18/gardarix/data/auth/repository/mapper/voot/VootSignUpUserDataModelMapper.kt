/*
 * Converts the user record returned after sign-up into its domain model field by field, and hands
 * the optional nested auth token to a nested mapper. The outer mapper creates a new token mapper
 * on each call; that mapper holds no state, so each instance behaves the same. Several response
 * flags that carry an "is" prefix land on domain fields without it, such as isFirstLogin going to
 * firstLogin.
 */
package com.v18.gardarix.data.auth.repository.mapper.voot

import com.v18.gardarix.data.auth.datasource.response.voot.AuthToken
import com.v18.gardarix.data.auth.datasource.response.voot.UserData
import com.v18.gardarix.data.auth.domain.voot.AuthTokenDomainModel
import com.v18.gardarix.data.auth.domain.voot.UserDataDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class VootSignUpUserDataModelMapper : IJVDataMapper<UserData, UserDataDomainModel> {
    override fun mapNetworkToDomainModel(entity: UserData): UserDataDomainModel {
        // Every domain field takes the matching response value unchanged. The only branch is the
        // auth token: it stays null when the response has none and is mapped only when present.
        return UserDataDomainModel(
            uId = entity.uId,
            email = entity.email,
            countryCode = entity.countryCode,
            mobile = entity.mobile,
            profileUrl = entity.profileUrl,
            age = entity.age,
            languages = entity.languages,
            birthDate = entity.birthDate,
            firstName = entity.firstName,
            profileName = entity.profileName,
            lastName = entity.lastName,
            fullName = entity.fullName,
            gender = entity.gender,
            partnerType = entity.partnerType,
            firstLogin = entity.isFirstLogin,
            temporaryPassword = entity.isTemporaryPassword,
            householdId = entity.householdId,
            kUserId = entity.kUserId,
            kTokenId = entity.kTokenId,
            kToken = entity.kToken,
            ks = entity.ks,
            parentKs = entity.parentKs,
            tncVersion = entity.tncVersion,
            tncAcceptTime = entity.tncAcceptTime,
            profileUpdated = entity.isProfileUpdated,
            subTitle = entity.subTitle,
            passwordChangeable = entity.isPasswordChangeable,
            maskedIdentity = entity.maskedIdentity,
            authToken = entity.authToken?.let { VootSignUpAuthTokenModelMapper().mapNetworkToDomainModel(it) },
            passwordSet = entity.isPasswordSet
        )
    }

    /**
     * Copies the access token, refresh token and expiration time unchanged; no expiry arithmetic
     * or validation happens here.
     */
    class VootSignUpAuthTokenModelMapper : IJVDataMapper<AuthToken, AuthTokenDomainModel> {
        override fun mapNetworkToDomainModel(entity: AuthToken): AuthTokenDomainModel {
            return AuthTokenDomainModel(
                accessToken = entity.accessToken,
                refreshToken = entity.refreshToken,
                expirationTime = entity.expirationTime
            )
        }

    }
}
