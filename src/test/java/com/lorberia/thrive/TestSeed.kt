package com.lorberia.thrive

import com.lorberia.stubs.Seed
import java.io.File

/** Starts the stand-ins afresh from a seed: a file of the project, or JSON the test writes. */
object TestSeed {

    fun file(path: String) = Seed.load(File(path).absolutePath)

    fun json(json: String) {
        val file = File.createTempFile("seed", ".json")
        file.deleteOnExit()
        file.writeText(json)
        Seed.load(file.path)
    }
}
