/*
 * Caches scaffold and theme templates by id in two shared maps that the update methods fill.
 * Lookups return null until those methods have run. A scaffold resolves to its theme through its
 * themeId.
 */
package com.v18.voot.core.utils

import com.v18.gardarix.data.config.domain.model.JVScaffold
import com.v18.gardarix.data.config.domain.model.JVTheme
import com.v18.gardarix.data.config.domain.model.ScaffoldTemplate
import com.v18.gardarix.data.config.domain.model.ThemeTemplate

object JVTemplateData {

    /**
     * Entries are only added or overwritten, never removed, so an id missing from a later payload
     * keeps its old template.
     */
    var scaffoldMap: HashMap<String, ScaffoldTemplate> = hashMapOf()
    var themeMap: HashMap<String, ThemeTemplate> = hashMapOf()

    //if id is null it takes "default" from themeMap
    fun getThemeById(id: String?): ThemeTemplate? {
        return themeMap[id ?: "default"]
    }

    //if scaffoldId is null it takes "default" from scaffoldMap
    fun getThemeByScaffoldId(scaffoldId: String?): ThemeTemplate? {
        // If the scaffold is unknown or its themeId is null, getThemeById receives null and
        // returns the "default" theme.
        val theme = scaffoldMap[scaffoldId ?: "default"]
        return getThemeById(theme?.themeId)
    }

    fun updateScaffoldData(jvPages: JVScaffold?) {
        jvPages?.let {
            it.scaffolds?.let { Scaffolds ->
                Scaffolds.forEach {
                    // Scaffolds without an id are skipped, and a repeated id keeps the last one in
                    // the list.
                    it.id?.let { ScaffoldId ->
                        scaffoldMap[ScaffoldId] = it
                    }
                }
            }
        }
    }

    fun updateThemeData(jvTheme: JVTheme?) {
        jvTheme?.let {
            it.themes?.let {
                it.forEach {
                    it.id?.let { themeId ->
                        themeMap[themeId] = it
                    }
                }
            }
        }
    }
}
