/*
 * Keeps a single onboarding Tree in sharedPrefManager and exposes it through the repository
 * methods, with each result wrapped in Result. create and update both overwrite that one stored
 * value. getById and get only read it back. Every method logs exceptions and returns them as
 * failed results, so callers inspect the Result rather than catch.
 */
package com.lorberia.thrive.data.repository.local

import com.lorberia.thrive.data.Result
import com.lorberia.thrive.data.repository.LocalBaseRepository
import com.lorberia.thrive.domain.repository.OnBoardingTreeRepository
import com.lorberia.thrive.models.forest.Tree
import com.lorberia.thrive.models.onboarding.OnBoardingData
import javax.inject.Inject
import timber.log.Timber

class OnBoardingTreeRepoImpl @Inject constructor(
) : OnBoardingTreeRepository, LocalBaseRepository<OnBoardingData> {
    override val sharedPrefKey: String
        get() = "null"
    override val baseEntityClass: Class<OnBoardingData>
        get() = OnBoardingData::class.java

    /**
     * This overwrites the one stored tree, and a null entity is passed straight to storage. The
     * success result echoes the argument, not a value read back from storage.
     */
    override fun update(entity: Tree?): Result<Tree?> {
        return try {
            sharedPrefManager.setOnBoardingTree(entity)
            Result.success(entity)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    /**
     * The id is not used. Any id, including null, returns the single stored tree, which may be
     * null.
     */
    override fun getById(id: Int?): Result<Tree?> {
        return try {
            Result.success(sharedPrefManager.getOnBoardingTree())
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    override fun get(): Result<List<Tree>> {
        return try {
            val onboardingTree = sharedPrefManager.getOnBoardingTree()
            // A missing tree gives an empty list, so the list holds zero or one element and never
            // contains null.
            Result.success(
                if (onboardingTree == null)
                    listOf()
                else
                    listOf(onboardingTree)
            )
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }

    /**
     * This behaves the same as update: the stored tree is replaced rather than added to, so
     * creating twice keeps only the latest tree.
     */
    override fun create(entity: Tree?): Result<Tree?> {
        return try {
            sharedPrefManager.setOnBoardingTree(entity)
            Result.success(entity)
        } catch (e: Exception) {
            Timber.e(e, "Result Failure Catch")
            Result.failed(e)
        }
    }
}
