/*
 * Injectable view model that exposes three course stores, each fetched from its class's
 * getInstance on first access and then reused by this view model.
 */
package com.lorberia.thrive.screens.coursesetup

import com.lorberia.thrive.common.BaseViewModel
import com.lorberia.thrive.store.course.dbhelper.CourseSectionStore
import com.lorberia.thrive.store.course.dbhelper.CourseStore
import com.lorberia.thrive.store.course.dbhelper.UserCourseStore
import javax.inject.Inject

class ProgramMatchingViewModel @Inject constructor(
) : BaseViewModel() {

    val userCourseStore: UserCourseStore by lazy { UserCourseStore.getInstance() }

    val courseStore: CourseStore by lazy { CourseStore.getInstance() }

    val courseSectionStore: CourseSectionStore by lazy { CourseSectionStore.getInstance() }

}
