/*
 * Stand-in for the maker's persistence library (not the maker's code): writes the default server
 * config, data-source and O-R mapping files.
 */
package com.elvono.persistence.main;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FrameConfigConstruction {
	private static final FrameConfigConstruction instance = new FrameConfigConstruction();

	public static FrameConfigConstruction getInstance() {
		return instance;
	}

	/**
	 * The data-source and mapping files go beside the server config file. The default data source
	 * is an embedded H2 database in db/ under the working directory.
	 */
	public void initConfig() {
		File frameConfig = new File(FrameEnvService.getInstance().getProperty("frame.config"));
		String folder = frameConfig.getAbsoluteFile().getParent().replace('\\', '/');
		String root = new File(System.getProperty("user.dir")).getAbsolutePath().replace('\\', '/');
		write(frameConfig, "persistence_db_config=" + folder + "/datasource.properties\r\n"
				+ "persistence_orm_config=" + folder + "/ormapping.properties\r\n");
		write(new File(folder, "datasource.properties"), "# One data source: <name>.<key>=<value>\r\n"
				+ "h2demo.driver=org.h2.Driver\r\n"
				+ "h2demo.url=jdbc:h2:" + root + "/db/easyworks\r\n"
				+ "h2demo.user=sa\r\n"
				+ "h2demo.password=\r\n"
				+ "h2demo.associateConnectionPool=true\r\n");
		write(new File(folder, "ormapping.properties"), "# <class name>=<table>;<key column>,<key column>\r\n"
				+ "demo.Person=PERSON;id\r\n");
		FrameEnvService.getInstance().reload();
	}

	private void write(File f, String content) {
		f.getAbsoluteFile().getParentFile().mkdirs();
		try {
			Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
