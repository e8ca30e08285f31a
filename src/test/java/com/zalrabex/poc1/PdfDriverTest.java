/*
 * Runs the whole job on a sample PDF and checks which IDs end up in each section's reducer output
 * file.
 */
package com.zalrabex.poc1;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.apache.hadoop.fs.FileUtil;
import org.junit.Test;

public class PdfDriverTest {
	
	@Test
	public void writesEachPatientToItsSection() throws Exception{
		File out = new File("target/sections");
		// The job won't start if its output directory already exists, so the directory from any
		// earlier run is removed first.
		FileUtil.fullyDelete(out);
		PdfDriver.main(new String[]{"src/test/resources/patients.pdf", out.getPath()});
		assertEquals("101", ids(out, "Emergency"));
		assertEquals("102", ids(out, "Seasonal"));
		assertEquals("103", ids(out, "Dengue"));
		assertEquals("104", ids(out, "WinterSeasonal"));
		assertEquals("105 106", ids(out, "General"));
	}
	
	/**
	 * Joins the first tab-separated field of each line with single spaces, so lines "105\t…" and
	 * "106\t…" give "105 106".
	 */
	String ids(File out, String section) throws Exception{
		String ids = "";
		for (String line : Files.readAllLines(new File(out, section + "CareSection-r-00000").toPath())){
			ids += line.split("\t")[0] + " ";
		}
		return ids.trim();
	}
}
