/*
 * Converts profile data from its network shape into DataDomainModel. GetOrCreateProfileMapper uses
 * it for the nested profile inside a get-or-create response.
 */
package com.v18.gardarix.data.auth.repository.mapper.jio

import com.v18.gardarix.data.auth.datasource.response.jio.Data
import com.v18.gardarix.data.auth.domain.jio.DataDomainModel
import com.v18.gardarix.data.mapper.IJVDataMapper

class ProfileDataModelMapper : IJVDataMapper<Data, DataDomainModel> {
    override fun mapNetworkToDomainModel(entity: Data): DataDomainModel {
        // Several response fields are lowercase or snake_case, such as locallanguage,
        // parentalpinset, profileid and age_range, and are renamed here to camelCase domain
        // fields. Others, including content_restriction_level and userid, keep the same name on
        // both sides. A rename on either side must be matched in this list, or the wrong field
        // would be read.
        return DataDomainModel(
            age = entity.age,
            birthdate = entity.birthdate,
            content_restriction_level = entity.content_restriction_level,
            gender = entity.gender,
            genres = entity.genres,
            image = entity.image,
            languages = entity.languages,
            localLanguage = entity.locallanguage,
            name = entity.name,
            parentalPinSet = entity.parentalpinset,
            profileId = entity.profileid,
            profilePinSet = entity.profilepinset,
            profileType = entity.profiletype,
            thumbnailImg = entity.thumbnailimg,
            userid = entity.userid,
            ageRange = entity.age_range,
            userType = entity.usertype,
            avatarId = entity.avatarid
        )
    }
}
